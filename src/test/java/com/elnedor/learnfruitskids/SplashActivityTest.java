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

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the activity that the manifest names as the launcher, as a user's tap on the icon does. */
    static Activity startFromLauncher() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    static void assertOpensWelcomeOnce(Activity splash) throws Exception {
        assertEquals(welcomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launcherOpensWelcomeAfterThreeSeconds() throws Exception {
        Activity splash = startFromLauncher();
        assertTrue(splash instanceof Splash_Activity);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensWelcomeOnce(splash);
    }

    @Test
    public void tapOpensWelcomeAtOnce() throws Exception {
        Activity splash = startFromLauncher();
        splash.findViewById(R.id.rel_splash).performClick();
        assertOpensWelcomeOnce(splash);
    }
}
