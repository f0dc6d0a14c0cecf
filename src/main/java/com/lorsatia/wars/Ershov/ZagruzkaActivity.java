/*
 * Shows a rating dialog when created, then runs a timer-driven progress display with the loading
 * text, and finally lets the user go on to RazpakActivity. The start button reveals the progress
 * container and calls loading(). That method redraws the percent and bar, steps the static
 * currentMillis by DELAY and reposts itself through the Handler. When the next step would pass
 * TIME, it shows the finish button and "Finished!". onStart resets the counter and onDestroy
 * removes pending ticks.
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

import com.androidsx.rateme.RateMeDialog;
import com.lorsatia.R;

public class ZagruzkaActivity extends AppCompatActivity {
    private Handler handler;

    private Button buttonStart;
    private Button buttonFinish;

    private ProgressBar progressBar;
    private View containerProgress;
    private TextView txtLoading;

    /**
     * Run length in milliseconds (4500).
     */
    public static final int TIME = 4500;
    /**
     * Serves as the Handler delay and as the amount added to currentMillis per tick.
     */
    public static final int DELAY = 20;
    /**
     * A static counter shared by every instance of this class, zeroed in onStart.
     */
    public static int currentMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zagruzka);

        // Runs on every onCreate, so the dialog is shown again whenever the activity is recreated.
        // It uses the framework fragment manager with the tag "plain-dialog", and its header, body
        // and rate-button colours come from colour resources.
        new RateMeDialog.Builder(getPackageName(), "")
                .setHeaderBackgroundColor(getResources().getColor(R.color.headerBackgroundColor))
                .setBodyBackgroundColor(getResources().getColor(R.color.bodyBackgroundColor))
                .enableFeedbackByEmail("")
                .setRateButtonBackgroundColor(getResources().getColor(R.color.rateButtonBackgroundColor))
                .build()
                .show(getFragmentManager(), "plain-dialog");

        // Built on the main thread, so each tick runs there and may update the text and bar
        // directly.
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
     * Initialised as a field during construction, so onCreate can register it on both buttons.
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
                    Intent intent= new Intent(ZagruzkaActivity.this, RazpakActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * Each call draws once and posts the next call after DELAY. With TIME 4500 it draws
     * currentMillis 0, 20, … 4480, 225 ticks; at 4500 the step would exceed TIME and the else
     * branch finishes the run.
     */
    private void loading(){
        if (currentMillis + DELAY <= TIME) {
            // Truncating division: 2250 gives 50 and the last tick 4480 * 100 / 4500 gives 99, so
            // 100 never appears.
            int percent = (currentMillis * 100) / TIME;

            txtLoading.setText(getResources().getString(R.string.loading, percent));
            progressBar.setProgress(percent);

            // Advanced after drawing, so the displayed percent is for the time before this step.
            currentMillis += DELAY;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading();
                }
            }, DELAY);
        } else {
            // No further post happens here, so the run ends and the finish button leads on.
            buttonFinish.setVisibility(View.VISIBLE);
            txtLoading.setText("Finished!");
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
