/*
 * Starts the other-apps screen and checks that it fires a view intent for a store search and then
 * finishes.
 */
package com.elnedor.learnfruitskids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Test
    public void opensThePublishersAppsInTheStoreAndCloses() {
        other_apps activity = Robolectric.buildActivity(other_apps.class).setup().get();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The query is the package name com.elnedor.learnfruitskids cut at its last dot, which
        // gives com.elnedor.
        assertEquals("market://search?q=com.elnedor", store.getDataString());
        assertTrue(activity.isFinishing());
    }
}
