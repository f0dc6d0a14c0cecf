/*
 * Shows a timer-driven progress display with the installing text, then lets the user go on to
 * OtkrActivity. The start button makes the progress container visible and begins loading(), which
 * updates the text and bar and schedules itself on the Handler every DELAY ms, stepping the static
 * currentMillis. When the next step would pass TIME, it reveals the finish button and shows
 * "Finish!". onStart zeroes the counter and onDestroy drops queued ticks.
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

public class UstanovkaActivity extends AppCompatActivity {
    private Handler handler;

    private Button buttonStart;
    private Button buttonFinish;

    private ProgressBar progressBar;
    private View containerProgress;
    private TextView txtLoading;

    /**
     * Run length in milliseconds (8000).
     */
    public static final int TIME = 8 * 1000;
    /**
     * Doubles as the Handler delay and the per-tick increment of currentMillis, keeping the
     * counter roughly equal to elapsed milliseconds.
     */
    public static final int DELAY = 20;
    /**
     * Static, so one value is shared across instances of this class; onStart sets it to 0 on each
     * start.
     */
    public static int currentMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ustanovka);

        // Made on the main thread, so loading() runs there and may change views without extra
        // synchronisation.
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
     * Created while the object is constructed, before onCreate hands it to both buttons.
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
                    Intent intent= new Intent(UstanovkaActivity.this, OtkrActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * Self-scheduling tick: draws, advances, then posts itself again. For TIME 8000 it draws
     * currentMillis 0 through 7980, 400 ticks; when currentMillis is 8000, 8000 + 20 exceeds TIME
     * and the else branch runs instead.
     */
    private void loading(){
        if (currentMillis + DELAY <= TIME) {
            // Integer math truncates: 4000 gives 50 and the last drawn value 7980 * 100 / 8000
            // gives 99, so the bar stops short of 100.
            int percent = (currentMillis * 100) / TIME;

            txtLoading.setText(getResources().getString(R.string.installing, percent));
            progressBar.setProgress(percent);

            // Stepped after the redraw, so each tick shows the time reached before it.
            currentMillis += DELAY;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading();
                }
            }, DELAY);
        } else {
            // The only branch that posts nothing, so the chain ends and the finish button appears.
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
