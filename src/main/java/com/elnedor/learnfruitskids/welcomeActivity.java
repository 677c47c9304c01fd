/*
 * Shows a home screen with three image buttons that open the learn, quiz and other-apps screens,
 * while looping background music and a looping home video play. The MediaPlayer made in onCreate
 * is shared by the lifecycle methods: started in onStart and onResume, paused in onStop and
 * released in onDestroy.
 */
package com.elnedor.learnfruitskids;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class welcomeActivity extends Activity implements View.OnClickListener {
	ImageView b_learn, b_quiz, b_other_app;
	MediaPlayer mp_bg;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);

		b_learn = findViewById(R.id.b_learn);
		b_quiz = findViewById(R.id.b_quiz);
		b_other_app = findViewById(R.id.b_other_app);
		b_learn.setOnClickListener(this);
		b_quiz.setOnClickListener(this);
		b_other_app.setOnClickListener(this);
		// MediaPlayer.create returns an already prepared player, so onStart can call start without
		// a prepare step.
		mp_bg = MediaPlayer.create(this, R.raw.bg_sou);
		mp_bg.setLooping(true);
	};

	protected void onStop() {
		super.onStop();
		mp_bg.pause();
	};

	protected void onDestroy() {
		super.onDestroy();
		mp_bg.release();
	};

	protected void onResume() {
		super.onResume();
		mp_bg.start();
	};

	protected void onStart() {
		super.onStart();
		// Resumes the music paused by onStop when the screen becomes visible again.
		mp_bg.start();
		// Runs on every onStart, so the video restarts from the beginning each time the screen
		// returns.
		play_video();
	};

	public void onClick(View click_view) {
		// The clicked view is matched against the three stored buttons; a click from any other
		// view starts nothing.
		if (click_view.equals(b_learn)) {
			Intent intent_learn = new Intent(this.getBaseContext(), learn_Activity.class);
			startActivity(intent_learn);
		} else if (click_view.equals(b_quiz)) {
			Intent intent_quiz = new Intent(this.getBaseContext(), quizActitvity.class);
			startActivity(intent_quiz);
		} else if (click_view.equals(b_other_app)) {
			Intent intent_other = new Intent(this.getBaseContext(), other_apps.class);
			startActivity(intent_other);
		}
	};

	// ****************************************video***********************
	public void play_video() {
		VideoView videoview = findViewById(R.id.videoView);
		videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// The VideoView's internal player is reached through this callback, so looping is
				// set here once it is prepared.
				mp.setLooping(true);
				
			}
		});
		
		// Builds an android.resource URI from the package name and raw resource id to point at the
		// bundled video.
		Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_home);
		videoview.setVideoURI(video);
		videoview.start();
	};
}
