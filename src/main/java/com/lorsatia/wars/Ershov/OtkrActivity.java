/*
 * Shows a timer-driven progress display that is not tied to any other work, then offers a way on
 * to MainActivity. Tapping the start button reveals the progress container and starts a chain of
 * ticks that the Handler posts every DELAY ms. Each tick redraws the percent text and bar and
 * advances the static currentMillis. When the next step would pass TIME, the chain stops, the
 * finish button appears and the text reads "Error! Try again.". onStart zeroes the counter, and
 * onDestroy drops any pending tick.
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

public class OtkrActivity extends AppCompatActivity {
    private Handler handler;

    private Button buttonStart;
    private Button buttonFinish;

    private ProgressBar progressBar;
    private View containerProgress;
    private TextView txtLoading;

    /**
     * Total run length in milliseconds (9500).
     */
    public static final int TIME = (int) (9.5 * 1000);
    /**
     * Used both as the posting delay and as the step added to currentMillis, so the counter tracks
     * elapsed time apart from scheduling lag.
     */
    public static final int DELAY = 20;
    /**
     * Static, so every instance of this class shares one counter; onStart puts it back to 0 each
     * time the screen starts.
     */
    public static int currentMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otkr);

        // Created on the main thread in onCreate, so ticks run on the main looper and loading()
        // may update views directly.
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
     * A field initializer runs during construction, so this listener already exists when onCreate
     * attaches it to both buttons.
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
                    Intent intent= new Intent(OtkrActivity.this, MainActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * Each call draws one tick and posts the next, so the chain drives itself until the counter
     * check fails. With TIME 9500 it draws currentMillis 0, 20, … 9480, which is 475 ticks; at
     * 9500 the next step would exceed TIME and the else branch ends it.
     */
    private void loading(){
        if (currentMillis + DELAY <= TIME) {
            // Integer division truncates: 4750 gives 50, and the last tick, 9480 * 100 / 9500,
            // gives 99, so the run never draws 100.
            int percent = (currentMillis * 100) / TIME;

            txtLoading.setText(getResources().getString(R.string.openning, percent));
            progressBar.setProgress(percent);

            // Advanced after drawing, so the shown percent reflects the time before this step.
            currentMillis += DELAY;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading();
                }
            }, DELAY);
        } else {
            // No tick is posted from this branch, so the chain ends here and the finish button
            // becomes the way forward.
            buttonFinish.setVisibility(View.VISIBLE);
            txtLoading.setText("Error! Try again.");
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
