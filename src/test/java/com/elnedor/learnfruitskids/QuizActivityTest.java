/*
 * Drives the quiz screen through Robolectric: the first question, the answer dialog for right and
 * wrong picks, the wrap after the last question, the music button and closing. The helpers read
 * the header's fruit name and the three option pictures. answer() taps one picture and checks the
 * resulting dialog through to its OK button. The first question is Banana with obj_6, obj_3 and
 * obj_8, so the middle picture is right. The tests reach into the activity's players and into its
 * question list arr_list, which is indexed by count.
 */
package com.elnedor.learnfruitskids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    ActivityController<quizActitvity> controller;
    quizActitvity quiz;

    @Before
    public void open() {
        // Gives every media source a 1000 ms duration and no preparation delay, so the players the
        // activity creates during setup can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(quizActitvity.class).setup();
        quiz = controller.get();
    }

    int pictureOf(int view) {
        return shadowOf(((ImageView) quiz.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    void assertQuestion(String fruit, int option1, int option2, int option3) {
        assertEquals(fruit, ((TextView) quiz.findViewById(R.id.tv_header_text)).getText().toString());
        assertEquals(option1, pictureOf(R.id.img_object1));
        assertEquals(option2, pictureOf(R.id.img_object2));
        assertEquals(option3, pictureOf(R.id.img_object3));
    }

    /** Taps a picture and checks the answer dialog: its voice, its looping video, then its OK. */
    void answer(int picture, int voice, int video) {
        quiz.findViewById(picture).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog's context is a ContextThemeWrapper, which is what lets its theme resource id
        // be compared.
        assertEquals(R.style.FullHeightDialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        assertEquals(voice, shadowOf(quiz.mp_player).getSourceResId());
        assertEquals(State.STARTED, shadowOf(quiz.mp_player).getState());
        ShadowVideoView clip = shadowOf((VideoView) dialog.findViewById(R.id.vid_dialog_pic));
        // The clip is addressed by resource URI: android.resource, then the package, then the raw
        // resource id as a number.
        assertEquals("android.resource://com.elnedor.learnfruitskids/" + video, clip.getVideoURIString());
        assertEquals(ShadowVideoView.START, clip.getCurrentVideoState());
        // Hands a new MediaPlayer to the clip's prepared listener; looping being on afterwards
        // shows that the listener sets it.
        MediaPlayer player = new MediaPlayer();
        clip.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        dialog.findViewById(R.id.b_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void questionNamesTheFruitShowsThreePicturesAndSpeaksIt() {
        TextView header = quiz.findViewById(R.id.tv_header_text);
        assertEquals(Color.RED, header.getCurrentTextColor());
        assertSame(quiz.font, header.getTypeface());
        assertQuestion("Banana", R.drawable.obj_6, R.drawable.obj_3, R.drawable.obj_8);
        assertTrue(quiz.mp_bg.isLooping());
        assertEquals(R.raw.bg_sou, shadowOf(quiz.mp_bg).getSourceResId());
        assertEquals(State.STARTED, shadowOf(quiz.mp_bg).getState());
        assertEquals(R.raw.find_the, shadowOf(quiz.mp_find).getSourceResId());
        assertEquals(State.STARTED, shadowOf(quiz.mp_find).getState());
        assertEquals(R.raw.sou3, shadowOf(quiz.mp_object_name).getSourceResId());
        // The fruit name is loaded but held back while the find-the prompt plays.
        assertEquals(State.PREPARED, shadowOf(quiz.mp_object_name).getState());
        // Advancing the main looper's clock by 1100 ms is enough for the held-back name to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(State.STARTED, shadowOf(quiz.mp_object_name).getState());
    }

    @Test
    public void rightAnswerCheersAndSetsTheNextQuestion() {
        ShadowMediaPlayer find = shadowOf(quiz.mp_find), name = shadowOf(quiz.mp_object_name);
        answer(R.id.img_object2, R.raw.sou_wow, R.raw.video_wow);
        // Both prompt players captured before the answer are in END, so the activity releases them
        // and builds new ones for the next question.
        assertEquals(State.END, find.getState());
        assertEquals(State.END, name.getState());
        assertQuestion("Fig", R.drawable.obj_8, R.drawable.obj_5, R.drawable.obj_10);
    }

    @Test
    public void wrongAnswerAsksToTryAgainAndKeepsTheQuestion() {
        answer(R.id.img_object1, R.raw.sou_try_again, R.raw.video_try_again);
        // A wrong pick leaves the same name and the same three pictures, so count is not advanced.
        assertQuestion("Banana", R.drawable.obj_6, R.drawable.obj_3, R.drawable.obj_8);
    }

    @Test
    public void quizStartsAgainAfterTheTwentySeventhQuestion() {
        for (int question = 0; question < 27; question++) {
            // Reads the current question from the activity's own list, so the loop needs no copy
            // of the question order.
            quiz_arr asked = quiz.arr_list.get(quiz.count);
            // Taps the view whose option equals the asked index; if neither of the first two
            // matches, the third is tapped.
            int right = asked.getOption1() == asked.getQ_id() ? R.id.img_object1
                    : asked.getOption2() == asked.getQ_id() ? R.id.img_object2 : R.id.img_object3;
            quiz.findViewById(right).performClick();
            // Every pick in the loop must get the cheer voice, which confirms it was the right
            // one.
            assertEquals(R.raw.sou_wow, shadowOf(quiz.mp_player).getSourceResId());
            ShadowDialog.getLatestDialog().findViewById(R.id.b_dialog_ok).performClick();
        }
        // After 27 right answers count has come back to the first question, Banana.
        assertQuestion("Banana", R.drawable.obj_6, R.drawable.obj_3, R.drawable.obj_8);
    }

    @Test
    public void musicButtonPausesTheTrackWhichStaysPausedOnReturnAndResumes() {
        View music = quiz.findViewById(R.id.img_work_music);
        music.performClick();
        assertEquals(State.PAUSED, shadowOf(quiz.mp_bg).getState());
        assertEquals(R.drawable.btn_mute_music, shadowOf(music.getBackground()).getCreatedFromResId());
        // A leave-and-return cycle does not restart a track that the button paused.
        controller.pause().stop().restart().resume();
        assertEquals(State.PAUSED, shadowOf(quiz.mp_bg).getState());
        music.performClick();
        assertEquals(State.STARTED, shadowOf(quiz.mp_bg).getState());
        assertEquals(R.drawable.btn_music, shadowOf(music.getBackground()).getCreatedFromResId());
    }

    @Test
    public void homeClosesTheScreenAndItsPlayersAreReleased() {
        quiz.findViewById(R.id.img_work_home).performClick();
        assertTrue(quiz.isFinishing());
        controller.pause().stop().destroy();
        // All three question players are in END after destroy; mp_player is not checked here.
        for (MediaPlayer player : new MediaPlayer[] {quiz.mp_bg, quiz.mp_find, quiz.mp_object_name}) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }
}
