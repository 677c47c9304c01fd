/*
 * Shows a splash layout, then opens welcomeActivity and finishes, either after three seconds or at
 * once when the root layout is tapped. The Timer field T is shared by the tap handler, the
 * lifecycle callbacks and timer(), so whichever path runs first cancels it. onStop cancels the
 * countdown, and onRestart starts a fresh one.
 */
package com.elnedor.learnfruitskids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class Splash_Activity extends Activity implements View.OnClickListener {
    Timer T;
    RelativeLayout rel_splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        this.rel_splash = findViewById(R.id.rel_splash);
        this.rel_splash.setOnClickListener(this);
        timer();
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(getBaseContext(), welcomeActivity.class));
        finish();
        // Cancelling drops the pending timed launch, which would otherwise open welcomeActivity a
        // second time.
        this.T.cancel();
    }

    // Leaving the screen (back or home) cancels the timer, and coming back starts it again.
    @Override
    protected void onStop() {
        super.onStop();
        this.T.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        timer();
    }

    /**
     * The task first runs after 3000 ms, and that first run cancels T, so the repeat period never
     * takes effect. TimerTask runs on the Timer's background thread, so the navigation is posted
     * to the UI thread.
     */
    public void timer() {
        this.T = new Timer();
        this.T.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Splash_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(Splash_Activity.this.getBaseContext(), welcomeActivity.class);
                        Splash_Activity.this.startActivity(i);
                        Splash_Activity.this.finish();
                        Splash_Activity.this.T.cancel();
                    }
                });
            }
        }, 3000L, 3000L);
    }
}
