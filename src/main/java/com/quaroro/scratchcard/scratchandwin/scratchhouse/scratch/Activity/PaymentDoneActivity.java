/*
 * Completion screen that loads interstitial, banner and native ads and offers two buttons handled
 * by one onClick. Rating opens a confirm dialog for a URL made of AllAdsKeyPlace.rate_url followed
 * by this app's package name. Once the user confirms, the URL goes to whatever app handles
 * ACTION_VIEW; the other button acts as a back press.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

public class PaymentDoneActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_win_more_money;
    Dialog conform_dialog;
    Button btn_rate_us;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_done);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        new CommonAds().Banner(this, findViewById(R.id.Banner_container));

        CommonAds commonAds = new CommonAds();
        commonAds.NativeAdd(this, findViewById(R.id.native_container), findViewById(R.id.banner));

        btn_rate_us = findViewById(R.id.btn_rate_us);
        btn_rate_us.setOnClickListener(this);

        btn_win_more_money = findViewById(R.id.btn_win_more_money);
        btn_win_more_money.setOnClickListener(this);
    }

    /**
     * Dispatches by view id, since the activity is the listener for both buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_rate_us) {
            RateApp();

        } else if (id == R.id.btn_win_more_money) {
            // Leaves through onBackPressed, the same path as the system back key.
            onBackPressed();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void RateApp() {
        try {

            // The package name is appended as-is to rate_url, so rate_url must end where a package
            // name can follow.
            String url = AllAdsKeyPlace.rate_url + getPackageName();
            ConformRateDialog(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ConformRateDialog(final String url) {
        // Each call creates a new dialog and replaces the one held in the field.
        conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.rate_dialog);
        Button btn_cancel = conform_dialog.findViewById(R.id.btn_cancel);
        Button btn_rate_now = conform_dialog.findViewById(R.id.btn_rate_now);
        btn_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the URL, the exception is only logged, and the dialog
                    // still closes below.
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }


}
