/*
 * Stand-in for AppMetrica analytics (com.yandex.metrica), whose service can't be reached here.
 * Activity auto-tracking registers the application's activity lifecycle callbacks and writes each
 * event to the Android log under the API key, in place of sending it.
 */
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";
    private static String apiKey;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        apiKey = config.apiKey;
        Log.i(TAG, apiKey + ": activated for " + context.getPackageName());
    }

    public static void enableActivityAutoTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { track("created", activity); }
            public void onActivityStarted(Activity activity) { track("started", activity); }
            public void onActivityResumed(Activity activity) { track("resumed", activity); }
            public void onActivityPaused(Activity activity) { track("paused", activity); }
            public void onActivityStopped(Activity activity) { track("stopped", activity); }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { track("destroyed", activity); }
        });
    }

    private static void track(String event, Activity activity) {
        Log.i(TAG, apiKey + ": " + activity.getClass().getSimpleName() + " " + event);
    }
}
