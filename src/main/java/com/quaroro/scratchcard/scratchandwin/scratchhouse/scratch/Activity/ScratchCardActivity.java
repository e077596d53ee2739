/*
 * Runs the scratch-card game. A random 1–20 point prize is drawn ahead of time, and once over 20%
 * of the card is scratched it is added to the "point", "tempPoint" and "scratchcardTemp"
 * preferences while "scratchCount" goes up and "scratch" goes down. A non-cancelable result dialog
 * then appears. The rand field carries the prize between loadRandomNumber, the scratch listener
 * and onResume, and is drawn again only when the dialog's button is pressed. When "scratch" is "0"
 * the card is hidden and a watch button resets the count to 2; a separate video row adds 15
 * points, and a banner opens a link in a browser.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.MainAppController;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.ScratchCard;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Utils.CoinUtils;

import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class ScratchCardActivity extends AppCompatActivity {

    public Activity activity;
    /**
     * Static, so the views outlive this instance; each onCreate overwrites them with the newest
     * activity's views.
     */
    public static TextView tvMessage, tvTimeScratch, tvWatchVideo;
    public static LinearLayout llWatchVideo, llMessage;
    public static Button btnWatch;
    public static ScratchCard mScratchCard;
    private TextView tvPoints;
    /**
     * rand holds the current prize as text; firstTimeLogin starts as "false" and may be replaced
     * by the launch extra.
     */
    public String rand, firstTimeLogin = "false";
    public TextView tvScratch;
    GifImageView quereka_banner;
    LinearLayout spiin, viideo, extraa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_scratch_card_activity);
        activity = this;

        AllAdsKeyPlace.LoadInterstitialAds(ScratchCardActivity.this);
        new CommonAds().Banner(ScratchCardActivity.this,findViewById(R.id.BannerAdsContainer));
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(ScratchCardActivity.this);

        LinearLayout layout = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(ScratchCardActivity.this, layout);

        PrefMethods.sharedPreferences("UserData");
        findViewById(R.id.ivcoin).startAnimation(AnimationUtils.loadAnimation(this, R.anim.flip));
        PrefMethods.toolbar(activity, getResources().getString(R.string.scratchCard), true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null when the extras lack this key, so firstTimeLogin can become
            // null even though it starts as "false".
            firstTimeLogin = bundle.getString("firstTimeLogin");
        }


        mScratchCard = findViewById(R.id.scratchCard);
        tvPoints = findViewById(R.id.tvPoints);
        tvScratch = findViewById(R.id.tvScratch);
        tvTimeScratch = findViewById(R.id.tvTimeScratch);


        llWatchVideo = findViewById(R.id.llWatchVideo);
        tvWatchVideo = findViewById(R.id.tvWatchVideo);
        llMessage = findViewById(R.id.llMessage);
        tvMessage = findViewById(R.id.tvMessage);
        btnWatch = findViewById(R.id.btnWatch);

        quereka_banner = findViewById(R.id.quereka_banner);
        spiin = findViewById(R.id.spiin);
        viideo = findViewById(R.id.viideo);
        extraa = findViewById(R.id.extraa);

        // Only the exact string "0" counts as out of scratches; in that case the card is hidden
        // and the watch prompt is shown.
        if (PrefMethods.getScratch().equals("0")) {

            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            mScratchCard.setVisibility(View.GONE);
            tvScratch.setTextColor(getResources().getColor(R.color.white));
        } else {

            llMessage.setVisibility(View.GONE);
            mScratchCard.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.black));
        }
        quereka_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PrefMethods.bounceClick(quereka_banner);

                // An empty querekaUrl falls back to QuerekaActivity.uri; either way the link goes
                // to Chrome first.
                if (QuerekaActivity.querekaUrl.equalsIgnoreCase("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.uri));
                    // Needed because the intent is started from the application context rather
                    // than from the activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    try {
                        getApplicationContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // If Chrome is absent, clearing the package lets any app that handles the
                        // link open it; if none exists, this second call still throws.
                        intent.setPackage(null);
                        getApplicationContext().startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.querekaUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    try {
                        getApplicationContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        intent.setPackage(null);
                        getApplicationContext().startActivity(intent);
                    }
                }

            }
        });

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the count to exactly 2 rather than adding to it; the button appears only
                // when the count is "0".
                PrefMethods.editor("scratch", "2");
                tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(ScratchCardActivity.this);
                tvScratch.setTextColor(getResources().getColor(R.color.black));
                llMessage.setVisibility(View.GONE);
                mScratchCard.setVisibility(View.VISIBLE);
            }
        });

        // Each tap adds 15 points with no limit here, so 100 becomes 115, and it restarts the
        // video timer.
        llWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(ScratchCardActivity.this);
                PrefMethods.bounceClick(llWatchVideo);
                MainAppController.timerVideoAd_scratch().start();

                int points = Integer.parseInt(PrefMethods.getPoints());
                points = points + 15;
                PrefMethods.editor("point", String.valueOf(points));
            }
        });

        mScratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.ic_scratch_main));

        // The prize must be drawn before scratching can begin; loadRandomNumber also writes
        // tvPoints, which is why that view is looked up above.
        rand = loadRandomNumber();
        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, final float visiblePercent) {
                // visiblePercent is a fraction, so the prize is awarded once more than 20% of the
                // cover is cleared.
                if (visiblePercent > 0.2) {
                    // Any exception, such as a non-numeric stored value or a null firstTimeLogin,
                    // is caught and ignored, so preference writes made before it remain.
                    try {
                        mScratchCard.setVisibility(View.GONE);
                        llMessage.setVisibility(View.VISIBLE);

                        int oldTempPoint = Integer.parseInt(PrefMethods.getTempPoint());

                        // For example, a tempPoint of 30 and a rand of "7" give 37.
                        int wonPoints = Integer.parseInt(rand);
                        int newTempPoint = oldTempPoint + wonPoints;

                        String tempPoint = String.valueOf(newTempPoint);

                        int scratchCount = Integer.parseInt(PrefMethods.getScratchCount());
                        scratchCount = scratchCount + 1;
                        // For example, "1" becomes "0", which turns the counter white below and
                        // brings back the watch prompt on the next resume.
                        int scratch = Integer.parseInt(PrefMethods.getScratch());
                        scratch = scratch - 1;


                        int pointss = Integer.parseInt(PrefMethods.getPoints());
                        int newPoints = pointss + Integer.parseInt(rand);
                        PrefMethods.editor("point", String.valueOf(newPoints));

                        PrefMethods.editor("tempPoint", tempPoint);
                        PrefMethods.editor("scratchCount", String.valueOf(scratchCount));
                        PrefMethods.editor("scratch", String.valueOf(scratch));


                        // A separate running total of scratch-card winnings, read through the
                        // keyed getPoints overload.
                        int scratchcardTemp = Integer.parseInt(PrefMethods.getPoints("scratchcardTemp"));
                        scratchcardTemp = scratchcardTemp + Integer.parseInt(rand);
                        PrefMethods.editor("scratchcardTemp", String.valueOf(scratchcardTemp));


                        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());

                        PrefMethods.toolbar(activity, getResources().getString(R.string.scratchCard), true);

                        if (PrefMethods.getScratch().equals("0")) {
                            tvScratch.setTextColor(getResources().getColor(R.color.white));
                        }

                        PrefMethods.musicPlayer(R.raw.dialog);
                        // Cannot be cancelled, so only its button closes it; an interstitial is
                        // loaded again while it is up.
                        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
                        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                        AllAdsKeyPlace.LoadInterstitialAds(ScratchCardActivity.this);
                        FrameLayout layout =  dialog.findViewById(R.id.NativeContainar);
                        ImageView imageView = dialog.findViewById(R.id.banner_layout);
                        new CommonAds().ShowDialogNativeAdd(ScratchCardActivity.this,layout,imageView);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();

                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        final Button btnOk = dialog.findViewById(R.id.btnOk);

                        // On a first login the button reads "Next", and pressing it goes on to the
                        // dashboard.
                        if (firstTimeLogin.equals("true")) {
                            btnOk.setText("Next");
                        }

                        tvDescription.setText("You won " + rand + " points!");
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The coin animation starts before the dialog closes.
                                CoinUtils.GetCoinAnimation(ScratchCardActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llPoint));

                                try {
                                    PrefMethods.bounceClick(btnOk);
                                    dialog.dismiss();
                                    // Resets the scratch overlay for the next round; the card's
                                    // visibility is not changed here.
                                    scratchCard.clearCanvas();
                                    // Draws the next prize and shows it in tvPoints, ready for the
                                    // next scratch.
                                    rand = loadRandomNumber();
                                    if (firstTimeLogin.equals("true")) {

                                        Intent intent = new Intent(activity, DeshboardActivity.class);
                                        // CLEAR_TOP removes activities above an existing dashboard
                                        // instance in the back stack.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                        // Starts the scratch timer after every awarded scratch.
                        MainAppController.timerScratch().start();
                    } catch (Exception e) {

                    }

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity, getResources().getString(R.string.scratchCard), true);
        // Shows the current prize again without drawing a new one.
        tvPoints.setText(rand + " Pt");
        // Same empty-or-not check as onCreate, but here both branches color the counter with
        // colorAccent.
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            mScratchCard.setVisibility(View.GONE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            llMessage.setVisibility(View.GONE);
            mScratchCard.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * nextInt(20) gives 0..19, so the prize is 1..20 inclusive; it also updates the tvPoints label
     * as a side effect.
     */
    public String loadRandomNumber() {

        Random random = new Random();
        int points = random.nextInt(20) + 1;
        String pointsText = String.valueOf(points);
        tvPoints.setText(pointsText + " Pt");

        return pointsText;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether the screen closes is left to the ad helper.
        AllAdsKeyPlace.BackPressWithAlternate( ScratchCardActivity.this);
    }

}
