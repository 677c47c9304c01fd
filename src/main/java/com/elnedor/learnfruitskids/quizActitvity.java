/*
 * Runs a picture quiz from a fixed list of 27 questions built in add_quiz; each question names one
 * fruit and shows three fruit images. set_question loads the question at count, plays the spoken
 * prompt and fills the header and images. check_status compares the tapped option with the asked
 * index, and dialog shows a looping video and a sound for a right or wrong answer. Only the OK
 * button after a right answer advances count, wrapping to the first question after the last. The
 * fruit arrays are read with the indices stored in quiz_arr, while mp_bg plays a looping
 * background track across the lifecycle.
 */
package com.elnedor.learnfruitskids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

public class quizActitvity extends Activity implements View.OnClickListener {
    Typeface font;
    ImageView img_object1;
    ImageView img_object2;
    ImageView img_object3;
    ImageView img_work_home;
    TextView img_work_music;
    ImageView img_work_sound;
    TextView tv_header_text;
    /**
     * Filled once by add_quiz before the first set_question; count indexes it from 0 to 26.
     */
    ArrayList<quiz_arr> arr_list = new ArrayList<>();
    int count = 0;
    /**
     * Holds the right or wrong sound of the current dialog; it is released before each new dialog
     * replaces it.
     */
    MediaPlayer mp_player = null;
    int[] object_arr = {R.drawable.obj_1, R.drawable.obj_2, R.drawable.obj_3, R.drawable.obj_4, R.drawable.obj_5, R.drawable.obj_6, R.drawable.obj_7, R.drawable.obj_8, R.drawable.obj_9, R.drawable.obj_10, R.drawable.obj_11, R.drawable.obj_12, R.drawable.obj_13, R.drawable.obj_14, R.drawable.obj_15, R.drawable.obj_16, R.drawable.obj_17, R.drawable.obj_18, R.drawable.obj_19, R.drawable.obj_20, R.drawable.obj_21, R.drawable.obj_22, R.drawable.obj_23, R.drawable.obj_24, R.drawable.obj_25, R.drawable.obj_26, R.drawable.obj_27, R.drawable.obj_28};
    int[] obj_sound_arr = {R.raw.sou1, R.raw.sou2, R.raw.sou3, R.raw.sou4, R.raw.sou5, R.raw.sou6, R.raw.sou7, R.raw.sou8, R.raw.sou9, R.raw.sou10, R.raw.sou11, R.raw.sou12, R.raw.sou13, R.raw.sou14, R.raw.sou15, R.raw.sou16, R.raw.sou17, R.raw.sou18, R.raw.sou20, R.raw.sou19, R.raw.sou21, R.raw.sou22, R.raw.sou23, R.raw.sou24, R.raw.sou25, R.raw.sou26, R.raw.sou27, R.raw.sou28};
    String[] obj_name = {"Apple", "Apricot", "Banana", "Blackberry", "Cherry", "Coconut", "Custard Apple", "Fig", "Grapes", "Guava", "Kiwi", "Lemon", "Lychee", "Mango", "Muskmelon", "Olives", "Orange", "Papaya", "Peach", "Pear", "Pineapple", "Plum", "Pomegranate", "Sapodilla", "Strawberry", "Sugarcane", "Sweet Lime", "Watermelon"};
    MediaPlayer mp_find = null;
    /**
     * Spoken fruit name for the current question; it is started only from mp_find's completion
     * listener.
     */
    MediaPlayer mp_object_name = null;
    MediaPlayer mp_bg = null;
    /**
     * At most one dialog is kept; dialog() dismisses any previous one before building another.
     */
    Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);
        this.img_work_home = findViewById(R.id.img_work_home);
        this.img_work_music = findViewById(R.id.img_work_music);
        this.img_object1 = findViewById(R.id.img_object1);
        this.img_object2 = findViewById(R.id.img_object2);
        this.img_object3 = findViewById(R.id.img_object3);
        this.tv_header_text = findViewById(R.id.tv_header_text);
        this.font = Typeface.createFromAsset(getBaseContext().getAssets(), "font/CANCUNN.TTF");
        this.tv_header_text.setTypeface(this.font);
        this.tv_header_text.setTextColor(Color.RED);
        this.img_work_home.setOnClickListener(this);
        this.img_work_music.setOnClickListener(this);
        this.img_object1.setOnClickListener(this);
        this.img_object2.setOnClickListener(this);
        this.img_object3.setOnClickListener(this);
        // This player is released and replaced in set_question before it is ever started.
        this.mp_find = MediaPlayer.create(this, R.raw.bg_sou);
        this.mp_bg = MediaPlayer.create(this, R.raw.bg_sou);
        this.mp_bg.setLooping(true);
        // add_quiz must run before set_question, which reads arr_list.get(count) and would throw
        // on an empty list.
        add_quiz();
        set_question();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(this.img_work_home)) {
            finish();
        } else if (view.equals(this.img_work_music)) {
            // "1" means muted; pausing keeps the player, so unmuting resumes it.
            if (this.img_work_music.getText().toString().equals("0")) {
                this.img_work_music.setText("1");
                this.mp_bg.pause();
                this.img_work_music.setBackgroundResource(R.drawable.btn_mute_music);
            } else {
                this.img_work_music.setText("0");
                this.mp_bg.start();
                this.img_work_music.setBackgroundResource(R.drawable.btn_music);
            }
        } else if (view.equals(this.img_object1)) {
            // The number passed is the tapped image's position, 1 to 3, matching the option
            // getters that set_question used for img_object1 to img_object3.
            check_status(1);
        } else if (view.equals(this.img_object2)) {
            check_status(2);
        } else if (view.equals(this.img_object3)) {
            check_status(3);
        }
    }

    // Each entry: the asked fruit index, then the three fruit indices shown as options.
    public void add_quiz() {
        // Every index here must lie between 0 and 27 so the three fruit arrays can be read. This
        // entry asks for index 2 (Banana) and shows 5, 2 and 7 (Coconut, Banana, Fig), so only the
        // middle image is right.
        this.arr_list.add(new quiz_arr(2, 5, 2, 7));
        this.arr_list.add(new quiz_arr(7, 7, 4, 9));
        this.arr_list.add(new quiz_arr(19, 23, 11, 19));
        this.arr_list.add(new quiz_arr(15, 4, 13, 15));
        this.arr_list.add(new quiz_arr(24, 12, 24, 17));
        this.arr_list.add(new quiz_arr(17, 8, 5, 17));
        this.arr_list.add(new quiz_arr(12, 3, 12, 0));
        this.arr_list.add(new quiz_arr(0, 8, 4, 0));
        this.arr_list.add(new quiz_arr(5, 24, 25, 5));
        this.arr_list.add(new quiz_arr(26, 26, 10, 11));
        this.arr_list.add(new quiz_arr(9, 15, 9, 17));
        this.arr_list.add(new quiz_arr(23, 19, 23, 17));
        this.arr_list.add(new quiz_arr(4, 4, 2, 7));
        this.arr_list.add(new quiz_arr(13, 15, 12, 13));
        this.arr_list.add(new quiz_arr(21, 21, 2, 9));
        this.arr_list.add(new quiz_arr(18, 5, 18, 15));
        this.arr_list.add(new quiz_arr(22, 25, 22, 6));
        this.arr_list.add(new quiz_arr(25, 5, 12, 25));
        this.arr_list.add(new quiz_arr(27, 26, 27, 7));
        this.arr_list.add(new quiz_arr(20, 20, 2, 0));
        this.arr_list.add(new quiz_arr(14, 4, 14, 7));
        this.arr_list.add(new quiz_arr(3, 15, 12, 3));
        this.arr_list.add(new quiz_arr(16, 5, 16, 14));
        this.arr_list.add(new quiz_arr(8, 8, 12, 15));
        this.arr_list.add(new quiz_arr(11, 15, 12, 11));
        this.arr_list.add(new quiz_arr(1, 15, 1, 11));
        this.arr_list.add(new quiz_arr(10, 5, 10, 7));
    }

    public void check_status(int num) {
        // ans stays 0 if num is outside 1 to 3, which would match only a question whose asked
        // index is 0.
        int ans = 0;
        if (num == 1) {
            ans = this.arr_list.get(this.count).getOption1();
        } else if (num == 2) {
            ans = this.arr_list.get(this.count).getOption2();
        } else if (num == 3) {
            ans = this.arr_list.get(this.count).getOption3();
        }
        // With the first entry, tapping img_object1 gives ans 5, not 2, so dialog(0) runs; tapping
        // img_object2 gives ans 2 and dialog(1).
        if (this.arr_list.get(this.count).getQ_id() == ans) {
            dialog(1);
        } else {
            dialog(0);
        }
    }

    public void set_question() {
        // "find_the" plays first, and its completion listener then starts the fruit name, so the
        // two clips play one after the other. The previous question's players are released first.
        if (this.mp_find != null) {
            this.mp_find.release();
        }
        if (this.mp_object_name != null) {
            this.mp_object_name.release();
        }
        this.mp_find = MediaPlayer.create(this, R.raw.find_the);
        // The asked index selects the spoken name here and the header text below.
        this.mp_object_name = MediaPlayer.create(this, this.obj_sound_arr[this.arr_list.get(this.count).getQ_id()]);
        this.mp_find.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                quizActitvity.this.mp_object_name.start();
            }
        });
        this.mp_find.start();
        this.tv_header_text.setText(this.obj_name[this.arr_list.get(this.count).getQ_id()]);
        // Each image slot shows the fruit for its own option index, so screen position 1 to 3
        // lines up with the num that check_status receives.
        this.img_object1.setImageResource(this.object_arr[this.arr_list.get(this.count).getOption1()]);
        this.img_object2.setImageResource(this.object_arr[this.arr_list.get(this.count).getOption2()]);
        this.img_object3.setImageResource(this.object_arr[this.arr_list.get(this.count).getOption3()]);
    }

    public void dialog(final int id) {
        // Dismissing first keeps repeated taps from stacking a second dialog.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        // The prompt clips are paused so the feedback sound does not mix with them.
        if (this.mp_find != null) {
            this.mp_find.pause();
        }
        if (this.mp_object_name != null) {
            this.mp_object_name.pause();
        }
        // The previous dialog's sound is released before mp_player is reassigned, so each dialog
        // has its own player.
        if (this.mp_player != null) {
            this.mp_player.release();
        }
        this.dialog = new Dialog(this, R.style.FullHeightDialog);
        // Not cancelable, so back cannot close it; the OK button is the only way out.
        this.dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_ui, null, false);
        this.dialog.setContentView(layout);
        WindowManager.LayoutParams layoutParams = this.dialog.getWindow().getAttributes();
        // A dim amount of 0, together with the transparent background set below, leaves the quiz
        // screen visible behind the dialog.
        layoutParams.dimAmount = 0.0f;
        this.dialog.getWindow().setAttributes(layoutParams);
        VideoView vid_dialog_pic = this.dialog.findViewById(R.id.vid_dialog_pic);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button b_dialog_ok = this.dialog.findViewById(R.id.b_dialog_ok);
        vid_dialog_pic.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The video's player is set to loop, so the animation repeats until OK is tapped.
                mp.setLooping(true);
            }
        });
        if (id == 1) {
            this.mp_player = MediaPlayer.create(this, R.raw.sou_wow);
            vid_dialog_pic.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_wow));
        } else {
            this.mp_player = MediaPlayer.create(this, R.raw.sou_try_again);
            vid_dialog_pic.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_try_again));
        }
        vid_dialog_pic.start();
        this.mp_player.start();
        b_dialog_ok.setVisibility(View.VISIBLE);
        b_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quizActitvity.this.dialog.dismiss();
                // A wrong answer only closes the dialog, leaving count and the same question in
                // place for another try.
                if (id == 1) {
                    // 26 is the index of the last of the 27 entries from add_quiz, so a right
                    // answer there wraps to question 0. For example, count 25 becomes 26, and 26
                    // becomes 0.
                    if (quizActitvity.this.count == 26) {
                        quizActitvity.this.count = 0;
                    } else {
                        quizActitvity.this.count++;
                    }
                    quizActitvity.this.mp_player.release();
                    quizActitvity.this.set_question();
                }
            }
        });
        this.dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the background track is paused when the screen leaves view; onStart restarts it,
        // and onResume then applies the mute label.
        this.mp_bg.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mp_bg.release();
        // These two are released without a null check, relying on set_question having assigned
        // both during onCreate.
        this.mp_find.release();
        this.mp_object_name.release();
        if (this.mp_player != null) {
            this.mp_player.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mp_bg.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart starts mp_bg unconditionally, so onResume, which follows it, pauses it again
        // when the music label is "1".
        if (this.img_work_music.getText().equals("1")) {
            this.mp_bg.pause();
        } else {
            this.mp_bg.start();
        }
    }
}
