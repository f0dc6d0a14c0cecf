/*
 * Shows the start screen, whose buttonStart opens ZagruzkaActivity; the test suite checks that the
 * package's launcher intent resolves to this activity.
 */
package com.lorsatia.wars.Ershov;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.lorsatia.R;

public class MainActivity extends AppCompatActivity {
    private Button buttonStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listener holds no state, so each tap starts a fresh ZagruzkaActivity.
        buttonStart = (Button) findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(MainActivity.this, ZagruzkaActivity.class);
                startActivity(intent);
            }
        });
    }
}
