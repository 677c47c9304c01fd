/*
 * Checks the home screen. Its background track loops, pauses when the screen is left and plays
 * again on return. Its home video loops, and its three buttons start the learn, quiz and
 * other-apps screens.
 */
package com.elnedor.learnfruitskids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    ActivityController<welcomeActivity> controller;
    welcomeActivity home;

    @Before
    public void open() {
        // Gives every media source a 1000 ms duration and no preparation delay, so the background
        // track can be prepared and started during setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(welcomeActivity.class).setup();
        home = controller.get();
    }

    @Test
    public void backgroundTrackLoopsPausesWhenLeftAndGoesOnOnReturn() {
        ShadowMediaPlayer track = shadowOf(home.mp_bg);
        assertEquals(R.raw.bg_sou, track.getSourceResId());
        assertTrue(home.mp_bg.isLooping());
        assertEquals(State.STARTED, track.getState());
        controller.pause().stop();
        assertEquals(State.PAUSED, track.getState());
        controller.restart().resume();
        assertEquals(State.STARTED, track.getState());
    }

    @Test
    public void homeVideoPlaysLooping() {
        VideoView video = home.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        // The video is addressed by resource URI: android.resource, then the package, then the raw
        // resource id of video_home.
        assertEquals("android.resource://com.elnedor.learnfruitskids/" + R.raw.video_home, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Hands a new MediaPlayer to the video's prepared listener; looping being on afterwards
        // shows that the listener sets it.
        MediaPlayer player = new MediaPlayer();
        shadow.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
    }

    @Test
    public void buttonsOpenLearnQuizAndOtherApps() {
        assertOpens(R.id.b_learn, learn_Activity.class);
        assertOpens(R.id.b_quiz, quizActitvity.class);
        assertOpens(R.id.b_other_app, other_apps.class);
    }

    void assertOpens(int button, Class<? extends Activity> screen) {
        home.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // made by this button.
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
