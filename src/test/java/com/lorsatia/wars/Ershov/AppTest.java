/*
 * Robolectric tests that walk the app's screen chain from the launcher to the download screen,
 * through each timed screen, and back to MainActivity. The start and finish buttons are clicked,
 * and main-looper tasks are run one at a time until the txtLoading text reaches the expected
 * value. runScreen returns the intent that each screen started, so the next screen is built with
 * exactly that intent. Started intents are consumed as they are checked. A static counter on
 * RazpakActivity is read directly to check that restarting the screen resets it.
 */
package com.lorsatia.wars.Ershov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;
import com.lorsatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherStartsTheDownloadScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorsatia");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof Tirabika);

        // The activity is built with the launcher intent itself, so it is tested in the state the
        // launcher would give it.
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.buttonStart).performClick();

        assertNext(main, ZagruzkaActivity.class);
    }

    @Test
    public void downloadShowsTheRateDialog() {
        Activity activity = Robolectric.buildActivity(ZagruzkaActivity.class).setup().get();

        // The rate dialog must already be attached and showing once setup returns, with no click
        // or looper run needed.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("plain-dialog");
        assertTrue(dialog instanceof RateMeDialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void eachTimedScreenCountsToItsEndAndOpensTheNext() {
        // Each screen is started with the intent that the screen before it sent.
        Intent intent = runScreen(ZagruzkaActivity.class, null, R.string.loading, "Finished!", RazpakActivity.class);
        intent = runScreen(RazpakActivity.class, intent, R.string.unzipping, "Finish!", UstanovkaActivity.class);
        intent = runScreen(UstanovkaActivity.class, intent, R.string.installing, "Finish!", OtkrActivity.class);
        runScreen(OtkrActivity.class, intent, R.string.openning, "Error! Try again.", MainActivity.class);
    }

    @Test
    public void aScreenShownAgainRestartsItsCount() {
        // The controller is kept so that the same activity instance can be driven through a
        // stop-and-restart cycle.
        ActivityController<RazpakActivity> controller = Robolectric.buildActivity(RazpakActivity.class).setup();
        RazpakActivity activity = controller.get();
        activity.findViewById(R.id.buttonStart).performClick();
        runUntil(activity, "Finish!");

        // The count restarts on this lifecycle pass alone: currentMillis is 0 before start is
        // clicked again.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, RazpakActivity.currentMillis);
        activity.findViewById(R.id.buttonStart).performClick();
        // With the count at 0, the first text shown is the unzipping string formatted with 0.
        assertEquals(activity.getString(R.string.unzipping, 0), text(activity));
    }

    private Intent runScreen(Class<? extends Activity> screen, Intent intent, int textId, String endText,
                             Class<? extends Activity> next) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The finish view is looked up before the count starts, so the same view is checked while
        // hidden and when shown.
        View finish = activity.findViewById(R.id.buttonFinish);
        activity.findViewById(R.id.buttonStart).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerProgress).getVisibility());

        // Mid-run check: the screen's string formatted with 50 must appear while finish is still
        // GONE.
        runUntil(activity, activity.getString(textId, 50));
        assertEquals(View.GONE, finish.getVisibility());

        // The end text differs per screen, for example "Error! Try again." for OtkrActivity, which
        // then leads back to MainActivity.
        runUntil(activity, endText);
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        return assertNext(activity, next);
    }

    /** Runs the main looper's tasks one at a time, so that no shown text is skipped. */
    private static void runUntil(Activity activity, String expected) {
        // The 5000-task cap keeps a screen that never shows the expected text from looping
        // forever; the assert that follows then fails.
        for (int i = 0; i < 5000 && !expected.equals(text(activity)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(expected, text(activity));
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtLoading)).getText().toString();
    }

    private static Intent assertNext(Activity activity, Class<? extends Activity> next) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
