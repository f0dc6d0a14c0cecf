/*
 * Application subclass whose onCreate runs once per process, before any activity. It activates the
 * AppMetrica library with a config built from a key string and then turns on automatic activity
 * tracking.
 */
package com.lorsatia.wars.Ershov;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class Tirabika extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY");
        YandexMetrica.activate(getApplicationContext(), configBuilder.build());
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
