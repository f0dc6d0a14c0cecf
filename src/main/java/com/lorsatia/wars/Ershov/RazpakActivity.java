/*
 * Shows a timer-driven progress display with the unzipping text, then lets the user go on to
 * UstanovkaActivity. The start button reveals the progress container and calls loading(), which
 * redraws the percent and reposts itself through the Handler every DELAY ms while advancing the
 * static currentMillis. Once the next step would pass TIME, it shows the finish button and
 * "Finish!". onStart resets the counter and onDestroy clears pending ticks.
 */
package com.lorsatia.wars.Ershov;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsatia.R;

public class RazpakActivity extends AppCompatActivity {
    private Handler handler;

    private Button buttonStart;
    private Button buttonFinish;

    private ProgressBar progressBar;
    private View containerProgress;
    private TextView txtLoading;

    /**
     * Run length in milliseconds.
     */
    public static final int TIME = 7500;
    /**
     * Both the Handler delay and the counter step, so currentMillis grows by the same amount each
     * tick waits.
     */
    public static final int DELAY = 20;
    /**
     * One static counter is shared by every instance of this class; onStart resets it to 0.
     */
    public static int currentMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razpak);

        // Built on the main thread, so posted ticks run there and can touch views.
        handler = new Handler();

        initViews();

        buttonStart.setOnClickListener(clickListener);
        buttonFinish.setOnClickListener(clickListener);
    }

    private void initViews(){
        buttonStart = (Button) findViewById(R.id.buttonStart);
        buttonFinish = (Button) findViewById(R.id.buttonFinish);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        containerProgress = findViewById(R.id.containerProgress);
        txtLoading = (TextView) findViewById(R.id.txtLoading);
    }

    /**
     * Set up as an instance field during construction, so it is ready before onCreate registers it
     * on both buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonStart:
                    containerProgress.setVisibility(View.VISIBLE);
                    loading();
                    break;

                case R.id.buttonFinish:
                    Intent intent= new Intent(RazpakActivity.this, UstanovkaActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * Recursion goes through the Handler rather than the stack, one call per DELAY. With TIME 7500
     * it draws currentMillis 0 to 7480 in steps of 20, 375 ticks; at 7500 adding DELAY exceeds
     * TIME and the run ends.
     */
    private void loading(){
        if (currentMillis + DELAY <= TIME) {
            // Truncating division: 3750 gives 50 and the final tick 7480 * 100 / 7500 gives 99, so
            // 100 is never shown.
            int percent = (currentMillis * 100) / TIME;

            txtLoading.setText(getResources().getString(R.string.unzipping, percent));
            progressBar.setProgress(percent);

            // Incremented after the redraw, so the text shows the value before this step.
            currentMillis += DELAY;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading();
                }
            }, DELAY);
        } else {
            // Nothing is reposted here, so this is the single point where the run stops.
            buttonFinish.setVisibility(View.VISIBLE);
            txtLoading.setText("Finish!");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentMillis = 0;
    }

    @Override
    protected void onDestroy() {
        // Drops the pending tick, so a destroyed screen stops advancing the shared counter.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
