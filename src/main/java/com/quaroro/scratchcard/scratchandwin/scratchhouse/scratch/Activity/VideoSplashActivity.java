package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

/**
 * Short splash of the video section that opens the user's videos (DownloadActivity) after a fixed
 * delay and leaves the back stack.
 */
public class VideoSplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_splash_activity);
        // The no-argument Handler binds to the looper of onCreate, the main one, so the switch
        // runs on the UI thread about two seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(VideoSplashActivity.this, DownloadActivity.class));
                // Finishing drops the splash, so Back from the video list does not return to it.
                finish();
            }
        }, 2000);
    }
}
