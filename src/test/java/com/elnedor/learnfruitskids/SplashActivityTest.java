/*
 * Checks the splash screen. The launcher entry opens it, and it opens the welcome screen after
 * about three seconds or at once on a tap. It opens welcome only once and opens nothing while
 * stopped. Each wait is a real sleep followed by a main-looper idle.
 */
package com.elnedor.learnfruitskids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the activity that the manifest names as the launcher, as a user's tap on the icon does. */
    static Activity startFromLauncher() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Takes the launch intent from the package manager, so the test follows the manifest
        // rather than naming the class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    static void waitPastTheTimer() throws Exception {
        // Three seconds plus a 300 ms margin, after which the tasks queued on the main looper run.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertOpensWelcomeOnce(Activity splash) throws Exception {
        assertEquals(welcomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        waitPastTheTimer();
        // A second wait past the timer starts nothing more, so an earlier tap or timer firing
        // leaves no second start pending.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launcherOpensWelcomeAfterThreeSeconds() throws Exception {
        Activity splash = startFromLauncher();
        assertTrue(splash instanceof Splash_Activity);
        // Nothing opens straight after setup.
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitPastTheTimer();
        assertOpensWelcomeOnce(splash);
    }

    @Test
    public void leavingOpensNothingAndComingBackWaitsAgain() throws Exception {
        ActivityController<Splash_Activity> controller = Robolectric.buildActivity(Splash_Activity.class).setup();
        controller.pause().stop();
        waitPastTheTimer();
        // While the screen is stopped, the timer's span passes without opening anything.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().resume();
        // After return a full wait again opens welcome, so the timing starts over on resume.
        waitPastTheTimer();
        assertEquals(welcomeActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOpensWelcomeAtOnce() throws Exception {
        Activity splash = startFromLauncher();
        splash.findViewById(R.id.rel_splash).performClick();
        assertOpensWelcomeOnce(splash);
    }
}
