/*
 * Shows 28 fruits one at a time: the picture and name at index count, plus that fruit's spoken
 * clip when sound is on. Arrow buttons move through the fruits, and an optional timer moves
 * forward every three seconds. The arrays object_arr, obj_sound_arr and obj_name are all read with
 * the same count, so they must stay equal in length and order. onClick, the lifecycle callbacks
 * and the timer task change count or the toggle labels, then call set_object, which swaps the
 * clip's MediaPlayer. A looping background track in mp_bg is started and paused across the
 * lifecycle and released in onDestroy.
 */
package com.elnedor.learnfruitskids;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class learn_Activity extends Activity implements View.OnClickListener {
    Typeface font;
    ImageView img_b_home;
    ImageView img_b_left;
    TextView img_b_music;
    TextView img_b_play;
    ImageView img_b_right;
    TextView img_b_sound;
    ImageView img_object;
    MediaPlayer mp_bg;
    MediaPlayer mp_object;
    Timer timer;
    TimerTask timerTask;
    TextView tv_header_text;
    /**
     * Current fruit index. The arrow checks and the timer task keep it within 0 to
     * object_arr.length - 1, that is 0 to 27.
     */
    int count = 0;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it is bound to the main looper and Runnables posted to it run where views can be changed.
     */
    final Handler handler = new Handler();
    int[] object_arr = {R.drawable.obj_1, R.drawable.obj_2, R.drawable.obj_3, R.drawable.obj_4, R.drawable.obj_5, R.drawable.obj_6, R.drawable.obj_7, R.drawable.obj_8, R.drawable.obj_9, R.drawable.obj_10, R.drawable.obj_11, R.drawable.obj_12, R.drawable.obj_13, R.drawable.obj_14, R.drawable.obj_15, R.drawable.obj_16, R.drawable.obj_17, R.drawable.obj_18, R.drawable.obj_19, R.drawable.obj_20, R.drawable.obj_21, R.drawable.obj_22, R.drawable.obj_23, R.drawable.obj_24, R.drawable.obj_25, R.drawable.obj_26, R.drawable.obj_27, R.drawable.obj_28};
    int[] obj_sound_arr = {R.raw.sou1, R.raw.sou2, R.raw.sou3, R.raw.sou4, R.raw.sou5, R.raw.sou6, R.raw.sou7, R.raw.sou8, R.raw.sou9, R.raw.sou10, R.raw.sou11, R.raw.sou12, R.raw.sou13, R.raw.sou14, R.raw.sou15, R.raw.sou16, R.raw.sou17, R.raw.sou18, R.raw.sou20, R.raw.sou19, R.raw.sou21, R.raw.sou22, R.raw.sou23, R.raw.sou24, R.raw.sou25, R.raw.sou26, R.raw.sou27, R.raw.sou28};
    String[] obj_name = {"Apple", "Apricot", "Banana", "Blackberry", "Cherry", "Coconut", "Custard Apple", "Fig", "Grapes", "Guava", "Kiwi", "Lemon", "Lychee", "Mango", "Muskmelon", "Olives", "Orange", "Papaya", "Peach", "Pear", "Pineapple", "Plum", "Pomegranate", "Sapodilla", "Strawberry", "Sugarcane", "Sweet Lime", "Watermelon"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity);
        this.img_b_home = findViewById(R.id.img_b_home);
        this.img_b_play = findViewById(R.id.img_b_play);
        this.img_b_music = findViewById(R.id.img_b_music);
        this.img_b_sound = findViewById(R.id.img_b_sound);
        this.img_b_left = findViewById(R.id.img_b_left);
        this.img_b_right = findViewById(R.id.img_b_right);
        this.img_object = findViewById(R.id.img_object);
        this.tv_header_text = findViewById(R.id.tv_header_text);
        this.font = Typeface.createFromAsset(getBaseContext().getAssets(), "font/CANCUNN.TTF");
        this.tv_header_text.setTextColor(Color.RED);
        this.tv_header_text.setTypeface(this.font);
        this.img_b_home.setOnClickListener(this);
        this.img_b_play.setOnClickListener(this);
        this.img_b_music.setOnClickListener(this);
        this.img_b_sound.setOnClickListener(this);
        this.img_b_left.setOnClickListener(this);
        this.img_b_right.setOnClickListener(this);
        this.img_object.setOnClickListener(this);
        this.mp_bg = MediaPlayer.create(this, R.raw.bg_sou);
        // Looping keeps the background track repeating; onStart and onResume decide whether it
        // actually plays.
        this.mp_bg.setLooping(true);
        set_object();
    }

    // The text of the play, music and sound buttons holds their toggle state ("0" or "1").
    @Override
    public void onClick(View view) {
        if (view.equals(this.img_b_home)) {
            finish();
        }
        if (view.equals(this.img_b_play)) {
            // For play, "0" means the slideshow is stopped; tapping starts a new timer and swaps
            // in the pause image.
            if (this.img_b_play.getText().toString().equals("0")) {
                this.img_b_play.setText("1");
                this.img_b_play.setBackgroundResource(R.drawable.btn_pause);
                startTimer();
            } else {
                this.img_b_play.setText("0");
                this.img_b_play.setBackgroundResource(R.drawable.btn_play);
                stoptimertask();
            }
        }
        if (view.equals(this.img_b_music)) {
            // For music, "1" means muted; mp_bg is paused rather than released, so unmuting
            // resumes the same player.
            if (this.img_b_music.getText().toString().equals("0")) {
                this.img_b_music.setText("1");
                this.mp_bg.pause();
                this.img_b_music.setBackgroundResource(R.drawable.btn_mute_music);
            } else {
                this.img_b_music.setText("0");
                this.mp_bg.start();
                this.img_b_music.setBackgroundResource(R.drawable.btn_music);
            }
        }
        if (view.equals(this.img_b_sound)) {
            // For sound, "0" means on. Only set_object reads this flag, so muting does not cut off
            // a clip that is already playing.
            if (this.img_b_sound.getText().toString().equals("0")) {
                this.img_b_sound.setText("1");
                this.img_b_sound.setBackgroundResource(R.drawable.btn_mute_sound);
            } else {
                this.img_b_sound.setBackgroundResource(R.drawable.btn_sound);
                this.img_b_sound.setText("0");
            }
        }
        // At count 0 a left tap is ignored, and at count 27 (length 28 minus 1) a right tap is
        // ignored, so count never leaves the arrays' range.
        if (view.equals(this.img_b_left) && this.count > 0) {
            this.count--;
            set_object();
        }
        if (view.equals(this.img_b_right) && this.count < this.object_arr.length - 1) {
            this.count++;
            set_object();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mp_bg starts here unconditionally; onResume runs after onStart and pauses it again when
        // music is muted.
        this.mp_bg.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running slideshow is stopped; the label stays "1" so onResume can restart it.
        if (this.img_b_play.getText().equals("1")) {
            stoptimertask();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mp_bg.pause();
        // When onPause has already stopped the timer, timer is null here, so this call does
        // nothing.
        if (this.img_b_play.getText().toString().equals("1")) {
            stoptimertask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A slideshow left on before the pause is restarted with a new timer and a full
        // three-second delay.
        if (this.img_b_play.getText().equals("1")) {
            startTimer();
        }
        if (this.img_b_music.getText().equals("1")) {
            this.mp_bg.pause();
        } else {
            this.mp_bg.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mp_bg.release();
        // mp_object is null if MediaPlayer.create returned null in set_object.
        if (this.mp_object != null) {
            this.mp_object.release();
        }
    }

    public void set_object() {
        try {
            if (this.mp_object != null) {
                // The previous clip is paused and released before a new player replaces it.
                this.mp_object.pause();
                this.mp_object.release();
            }
            // MediaPlayer.create returns null when the resource cannot be loaded. The start call
            // below then throws and the empty catch absorbs it, with the name and image already
            // updated.
            this.mp_object = MediaPlayer.create(this, this.obj_sound_arr[this.count]);
            this.tv_header_text.setText(this.obj_name[this.count]);
            this.img_object.setImageResource(this.object_arr[this.count]);
            // With sound muted, the picture and name still change but no clip plays.
            if (this.img_b_sound.getText().toString().equals("0")) {
                this.mp_object.start();
            }
        } catch (Exception e) {
        }
    }

    public void startTimer() {
        // A new Timer is created each time, since a cancelled Timer cannot schedule again. The
        // first advance comes 3000 ms after play is tapped and then every 3000 ms.
        this.timer = new Timer();
        initializeTimerTask();
        this.timer.schedule(this.timerTask, 3000L, 3000L);
    }

    public void stoptimertask() {
        // The null check lets onPause and onStop both call this. Setting timer to null makes the
        // second call do nothing.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void initializeTimerTask() {
        this.timerTask = new TimerTask() {
            @Override
            public void run() {
                learn_Activity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At the last fruit the task stops advancing but keeps firing until the
                        // slideshow is stopped. For example, starting at count 25, the ticks at 3
                        // s and 6 s move to 26 and 27, and later ticks change nothing.
                        if (learn_Activity.this.count < learn_Activity.this.object_arr.length - 1) {
                            learn_Activity.this.count++;
                            learn_Activity.this.set_object();
                        }
                    }
                });
            }
        };
    }
}
