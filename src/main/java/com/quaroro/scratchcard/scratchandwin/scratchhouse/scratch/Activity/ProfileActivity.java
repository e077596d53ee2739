/*
 * Shows the stored user profile (name, mobile number, email, birth date, point balance and photo),
 * read through the static PrefMethods getters and surrounded by interstitial, native-banner and
 * banner ads. onCreate sets the layout, starts the ads and the coin animation, creates appPrefs,
 * then calls findBind, setImageText, clickEvent and googleBanner in that order. setImageText and
 * clickEvent use the view fields that findBind assigns, and googleBanner reads its ad unit id from
 * appPrefs. onResume reads the photo again, so a photo stored while this screen was in the
 * background appears when the user returns.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends AppCompatActivity {
    TextView Emailid;
    TextView MobileNo;
    TextView BirthDate;
    static String shareMsg;
    TextView user_name, TotalBalance;
    /**
     * Static, so all instances share one value; each onCreate replaces it with one bound to the
     * newest ProfileActivity.
     */
    static AppPrefs appPrefs;
    CircleImageView imgProfile;

    @Override
    public void onResume() {
        super.onResume();
        // A null photo leaves whatever image the layout or an earlier call already set.
        if (PrefMethods.getPhoto() != null) {
            imgProfile.setImageBitmap(PrefMethods.getPhoto());

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_profile_activity);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        PrefMethods.toolbar(this, getResources().getString(R.string.profile), true);

        ImageView ivcoin = findViewById(R.id.ivcoin);
        Animation flip = AnimationUtils.loadAnimation(this, R.anim.flip);
        ivcoin.startAnimation(flip);

        // Must be assigned before googleBanner runs, because that method takes the banner's ad
        // unit id from it.
        appPrefs = new AppPrefs(ProfileActivity.this);
        new CommonAds().NativeBannerAdd120(this,findViewById(R.id.ad_view));
        new CommonAds().NativeBannerAdd120(this,findViewById(R.id.ad_view1));
        // findBind has to come before setImageText, which calls setText on the fields findBind
        // fills; in the other order those fields are still null.
        findBind();
        setImageText();
        clickEvent();
        googleBanner();

    }


    /**
     * Builds a smart-size banner and attaches it to google_ad_view only inside onAdLoaded, so the
     * container keeps its old content when loading fails. The outer try keeps any exception thrown
     * during setup from escaping into onCreate.
     */
    private void googleBanner() {

        try {
            final AdView adView = new AdView(ProfileActivity.this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(appPrefs.getAM_NATIVE_BIG_HOME());

            AdRequest request = new AdRequest.Builder()
                    .addTestDevice("")
                    .build();
            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        ((LinearLayout) findViewById(R.id.google_ad_view)).removeAllViews();
                        ((LinearLayout) findViewById(R.id.google_ad_view)).addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("Banner", "Faild");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button plays the click sound, then moves on through AllAdsKeyPlace.ChangeActivity with
     * the flag string "false".
     */
    private void clickEvent() {

        findViewById(R.id.walletAc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ChangeActivity(ProfileActivity.this, RedeemFirstActivity.class, "false");
            }
        });
        findViewById(R.id.EditProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ChangeActivity(ProfileActivity.this, UserDetailChangeActivity.class, "false");
            }
        });
    }

    private void findBind() {

        user_name = findViewById(R.id.user_name);
        MobileNo = findViewById(R.id.MobileNo);
        Emailid = findViewById(R.id.Emailid);
        BirthDate = findViewById(R.id.BirthDate);
        TotalBalance = findViewById(R.id.TotalBalance);
        imgProfile = findViewById(R.id.imgProfile);
    }

    /**
     * Copies each stored value into its view. The photo is set only when one is stored; otherwise
     * the layout's default image stays.
     */
    private void setImageText() {
        MobileNo.setText(PrefMethods.getNumber());
        Emailid.setText(PrefMethods.getEmail());
        TotalBalance.setText(PrefMethods.getPoints());
        user_name.setText(PrefMethods.getName());
        BirthDate.setText(PrefMethods.getbirthDate());
        if (PrefMethods.getPhoto()!=null){
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }

    }
}
