/*
 * Drives the learning screen through Robolectric and checks what it shows and plays after taps,
 * lifecycle changes and real-time waits. Each test gets a freshly set-up activity from open(). The
 * helpers read back the header text, the source resource of the picture, and the state of the
 * activity's voice player mp_object and music player mp_bg. The fruits are walked by index: Apple
 * at 0, Apricot at 1, Banana at 2, Peach at 18, Pear at 19, Sugarcane at 25, Sweet Lime at 26 and
 * Watermelon at 27, the last.
 */
package com.elnedor.learnfruitskids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {
    ActivityController<learn_Activity> controller;
    learn_Activity learn;

    @Before
    public void open() {
        // Gives every media source a 1000 ms duration and no preparation delay, so the shadow
        // players can be prepared and started; it is set before setup() because setup already
        // starts the first voice and the music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(learn_Activity.class).setup();
        learn = controller.get();
    }

    static int resourceOf(Drawable drawable) {
        // Returns the drawable resource id a picture or background was loaded from, so assertions
        // compare against R.drawable ids rather than drawable instances.
        return shadowOf(drawable).getCreatedFromResId();
    }

    void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            learn.findViewById(id).performClick();
        }
    }

    /** The fruit on screen: its name, its picture and the voice last asked for, with that voice's state. */
    void assertShows(String name, int picture, int voice, State voiceState) {
        assertEquals(name, ((TextView) learn.findViewById(R.id.tv_header_text)).getText().toString());
        assertEquals(picture, resourceOf(((ImageView) learn.findViewById(R.id.img_object)).getDrawable()));
        // mp_object is read again on each call, so this checks whichever player the activity holds
        // now, not one captured earlier.
        assertEquals(voice, shadowOf(learn.mp_object).getSourceResId());
        assertEquals(voiceState, shadowOf(learn.mp_object).getState());
    }

    void waitForTicks(int ticks) throws InterruptedException {
        // Lets wall-clock time pass, 3000 ms per tick plus a 300 ms margin (6300 ms for two
        // ticks), and then runs whatever has been queued on the main looper.
        Thread.sleep(3000L * ticks + 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnAppleWithRedHeaderInTheScreensFont() {
        TextView header = learn.findViewById(R.id.tv_header_text);
        assertEquals(Color.RED, header.getCurrentTextColor());
        // assertSame requires the very Typeface object held in the activity's font field, not just
        // an equal one.
        assertSame(learn.font, header.getTypeface());
        assertShows("Apple", R.drawable.obj_1, R.raw.sou1, State.STARTED);
    }

    @Test
    public void rightAndLeftStepThroughMatchedFruitsAndStopAtBothEnds() {
        // A left tap on the first fruit leaves Apple in place.
        tap(R.id.img_b_left, 1);
        assertShows("Apple", R.drawable.obj_1, R.raw.sou1, State.STARTED);
        // Captures Apple's player before moving on; it is in END after the taps, so each step
        // releases the old player instead of reusing it.
        ShadowMediaPlayer apple = shadowOf(learn.mp_object);
        tap(R.id.img_b_right, 18);
        assertEquals(State.END, apple.getState());
        // Picture and voice numbers differ here: Peach shows obj_19 but speaks sou20, and Pear the
        // reverse, which pins the voice to each fruit.
        assertShows("Peach", R.drawable.obj_19, R.raw.sou20, State.STARTED);
        tap(R.id.img_b_right, 1);
        assertShows("Pear", R.drawable.obj_20, R.raw.sou19, State.STARTED);
        tap(R.id.img_b_right, 8);
        assertShows("Watermelon", R.drawable.obj_28, R.raw.sou28, State.STARTED);
        // A right tap on the last fruit, index 27, keeps Watermelon.
        tap(R.id.img_b_right, 1);
        assertShows("Watermelon", R.drawable.obj_28, R.raw.sou28, State.STARTED);
        tap(R.id.img_b_left, 1);
        assertShows("Sweet Lime", R.drawable.obj_27, R.raw.sou27, State.STARTED);
    }

    @Test
    public void homeClosesTheScreenAndItsPlayersAreReleased() {
        tap(R.id.img_b_home, 1);
        assertTrue(learn.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(learn.mp_bg).getState());
        assertEquals(State.END, shadowOf(learn.mp_object).getState());
    }

    @Test
    public void autoPlayMovesOnEveryThreeSecondsUntilTheLastAndStopsOnSecondTap() throws Exception {
        View play = learn.findViewById(R.id.img_b_play);
        // Twenty-six taps from Apple land on Sweet Lime at index 26, one before the end.
        tap(R.id.img_b_right, 26);
        tap(R.id.img_b_play, 1);
        assertEquals(R.drawable.btn_pause, resourceOf(play.getBackground()));
        // The first tick moves on to Watermelon, and the second finds no next fruit and leaves it
        // shown.
        waitForTicks(2);
        assertShows("Watermelon", R.drawable.obj_28, R.raw.sou28, State.STARTED);
        // Two left taps go back to Sugarcane at 25; the second play tap then stops autoplay, so a
        // further tick leaves it there.
        tap(R.id.img_b_left, 2);
        tap(R.id.img_b_play, 1);
        assertEquals(R.drawable.btn_play, resourceOf(play.getBackground()));
        waitForTicks(1);
        assertShows("Sugarcane", R.drawable.obj_26, R.raw.sou26, State.STARTED);
    }

    @Test
    public void autoPlayStopsWhileAwayAndGoesOnOnReturn() throws Exception {
        tap(R.id.img_b_play, 1);
        controller.pause().stop();
        // While the screen is stopped, a full tick passes with no move.
        waitForTicks(1);
        assertShows("Apple", R.drawable.obj_1, R.raw.sou1, State.STARTED);
        controller.restart().resume();
        // After return one tick moves Apple on to Apricot, so autoplay stayed on through the stop.
        waitForTicks(1);
        assertShows("Apricot", R.drawable.obj_2, R.raw.sou2, State.STARTED);
    }

    @Test
    public void musicButtonPausesTheTrackWhichStaysPausedOnReturnAndResumes() {
        View music = learn.findViewById(R.id.img_b_music);
        ShadowMediaPlayer track = shadowOf(learn.mp_bg);
        assertEquals(R.raw.bg_sou, track.getSourceResId());
        assertTrue(learn.mp_bg.isLooping());
        assertEquals(State.STARTED, track.getState());
        tap(R.id.img_b_music, 1);
        assertEquals(State.PAUSED, track.getState());
        assertEquals(R.drawable.btn_mute_music, resourceOf(music.getBackground()));
        // A leave-and-return cycle does not restart a track that the button paused.
        controller.pause().stop().restart().resume();
        assertEquals(State.PAUSED, track.getState());
        tap(R.id.img_b_music, 1);
        assertEquals(State.STARTED, track.getState());
        assertEquals(R.drawable.btn_music, resourceOf(music.getBackground()));
    }

    @Test
    public void soundButtonSilencesTheNextVoicesUntilTappedAgain() {
        View sound = learn.findViewById(R.id.img_b_sound);
        tap(R.id.img_b_sound, 1);
        assertEquals(R.drawable.btn_mute_sound, resourceOf(sound.getBackground()));
        tap(R.id.img_b_right, 2);
        // With sound off, two taps from Apple reach Banana, whose voice is loaded to PREPARED but
        // not started.
        assertShows("Banana", R.drawable.obj_3, R.raw.sou3, State.PREPARED);
        tap(R.id.img_b_sound, 1);
        assertEquals(R.drawable.btn_sound, resourceOf(sound.getBackground()));
        tap(R.id.img_b_right, 1);
        assertShows("Blackberry", R.drawable.obj_4, R.raw.sou4, State.STARTED);
    }
}
