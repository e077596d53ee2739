/*
 * An invite screen that shows the user's stored referral code on a spinning coin layout, with ads
 * loaded on entry. The share button calls shareapp, which builds one plain-text message from two
 * string resources, the referral code and a store listing URL, then hands it to the system
 * chooser.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

public class ShareAppCoinActivity extends AppCompatActivity {

    TextView refer_code;
    Button share_app;
    Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_share_app_coin_activity);

        PrefMethods.toolbar(this, getResources().getString(R.string.invite), true);
        // Loads the interstitial before asking to show it, so the show call has an ad to work
        // with.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeAdd(this, findViewById(R.id.NativeContainar), findViewById(R.id.banner_layout));
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));

        Animation animation = AnimationUtils.loadAnimation(ShareAppCoinActivity.this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(animation);

        refer_code = findViewById(R.id.refer_code);
        share_app = findViewById(R.id.share_app);

        // The stored code goes into the view only when it is non-empty; otherwise the layout's own
        // text stays.
        if (!PrefMethods.getRefCode().equals("")) {
            refer_code.setText(PrefMethods.getRefCode());
        }
        refer_code.setTypeface(typeface);

        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareapp();
            }

        });
    }

    /**
     * Builds the message as share_text + " " + code + " " + share_text1 + URL, so a code "AB12"
     * gives share_text + " AB12 " + share_text1 + URL. There is no space before the URL, so
     * share_text1 must end with one if the link should stand apart. Any exception is printed and
     * the share is dropped.
     */
    public void shareapp() {
        try {
            String shareText = getResources().getString(R.string.share_text);
            String referralPart = " " +PrefMethods.getRefCode() + " "+ getResources().getString(R.string.share_text1);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText + referralPart + "https://play.google.com/store/apps/details?id=com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch");
            intent.setType("text/plain");
            // The chooser makes the system show an app picker for the plain-text send.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
