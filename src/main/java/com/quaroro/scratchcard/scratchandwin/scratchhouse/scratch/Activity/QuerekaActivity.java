/*
 * Holds a promotional image on screen for eight seconds with a countdown caption, then closes and
 * opens the next screen picked from the stored activity type. onCreate posts callHome through
 * waitFor8sec and starts getQuerekalink, which fetches an image and web link in the background. It
 * also starts a CountDownTimer that updates txtAds. Tapping the image opens querekaUrl, or the
 * fixed uri while no link has been stored. onDestroy clears the Handler so callHome cannot run
 * after the screen is gone.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.DemoActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SplashResponse;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.APIService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.ApiUtils_Quereka;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuerekaActivity extends AppCompatActivity {
    /**
     * Static, so a link fetched on one visit stays set for later visits in the same process. It
     * starts empty, and the click handler treats empty as meaning no link is available.
     */
    public static String querekaUrl = "";
    public static String uri = "https://466.win.qureka.com/";
    TextView txtAds;
    ImageView qurekaimage;
    AppPrefs appPrefs;
    APIService mApiservice;
    /**
     * Created on the main thread, so the delayed callHome runs on the UI thread; onDestroy removes
     * its pending callbacks.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quereka);
        txtAds = findViewById(R.id.txtAds);
        qurekaimage = findViewById(R.id.qurekaimage);

        appPrefs = new AppPrefs(QuerekaActivity.this);

        waitFor8sec();
        // Catches only exceptions thrown while building the service or queueing the call; network
        // errors arrive later in onFailure.
        try {
            mApiservice = ApiUtils_Quereka.getAPIService();
            getQuerekalink();

        } catch (Exception ex) {
            Log.d("Execption", "" + ex.getMessage());
        }

        // Uses the same 8000 ms as waitFor8sec, so the countdown text ends as the screen closes.
        // At 8 s remaining it shows "8", and it counts down to about 1.
        new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 7400 ms remaining shows 7.
                txtAds.setText(getString(R.string.adtext) + " " + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                txtAds.setVisibility(View.GONE);
            }
        }.start();

        qurekaimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty means no non-empty weburl has been stored yet, so the fixed uri is opened
                // instead.
                if (querekaUrl.equalsIgnoreCase("")) {
                    Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // NEW_TASK is required because the intent is started from the application
                    // context rather than from an activity.
                    openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openURL.setPackage("com.android.chrome");
                    try {
                        getApplicationContext().startActivity(openURL);
                    } catch (ActivityNotFoundException ex) {
                        // If the named browser package is not installed, clearing the package lets
                        // the system choose any app that handles ACTION_VIEW.
                        openURL.setPackage(null);
                        getApplicationContext().startActivity(openURL);
                    }
                } else if (!querekaUrl.equalsIgnoreCase("")) {
                    Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(querekaUrl));
                    openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openURL.setPackage("com.android.chrome");
                    try {
                        getApplicationContext().startActivity(openURL);
                    } catch (ActivityNotFoundException ex) {
                        openURL.setPackage(null);
                        getApplicationContext().startActivity(openURL);
                    }

                }
            }
        });

    }

    /**
     * The delay is 8000 ms, matching the countdown.
     */
    public void waitFor8sec() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callHome();

            }
        }, 8000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only "0" leads to DemoActivity; "1" and every other value lead to GoogleLoginActivity.
     * finish runs first so this screen leaves the back stack, and getActivityType must not return
     * null or equals throws.
     */
    public void callHome() {

        if (appPrefs.getActivityType().equals("1")) {
            finish();
            startActivity(new Intent(QuerekaActivity.this, GoogleLoginActivity.class));

        } else if (appPrefs.getActivityType().equals("0")) {
            finish();
            startActivity(new Intent(QuerekaActivity.this, DemoActivity.class));

        } else {
            finish();
            startActivity(new Intent(QuerekaActivity.this, GoogleLoginActivity.class));

        }

    }


    /**
     * On status 1, Glide loads the returned image into qurekaimage, or the bundled drawable when
     * the image string is empty. weburl is then stored in the static querekaUrl for the click
     * handler. A null body returns early, and any other status leaves the default image and link
     * unchanged.
     */
    private void getQuerekalink() {
        mApiservice.getQuerekalink().enqueue(new Callback<SplashResponse>() {
            @Override
            public void onResponse(Call<SplashResponse> call, Response<SplashResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() == 1) {
                    if (response.body().getData().getImage().equalsIgnoreCase("")) {
                        Glide.with(getApplicationContext())
                                .load(getResources().getDrawable(R.drawable.quereka)).into(qurekaimage);
                    } else {
                        Glide.with(getApplicationContext())
                                .load(response.body().getData().getImage()).into(qurekaimage);
                    }
                    querekaUrl = response.body().getData().getWeburl();

                    Log.d("IMAGEURLS",querekaUrl);
                }
                response.body().getStatus();
            }

            @Override
            public void onFailure(Call<SplashResponse> call, Throwable t) {
                Log.d("HistoryFail", "" + t);
            }
        });
    }
}
