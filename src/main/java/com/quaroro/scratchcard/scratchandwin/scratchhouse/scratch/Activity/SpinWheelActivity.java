/*
 * Runs a lucky-wheel screen: a spin animates the wheel image to a random angle, maps the resting
 * angle to one of twelve numbered sectors and credits that many points in the stored preferences.
 * Each tap on the spin button checks two things: the stored spin count, and whether tvTime reads
 * exactly "Time Left: 00". When spins run out, a dialog can reset the count to 3. onCreate wires
 * the ads, the navigation tiles and the spin button, while the spin animation's end callback makes
 * every preference update for a spin and restarts the spin timer. Balances are stored as strings
 * and parsed to int on each read and write.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.MainAppController;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Utils.CoinUtils;

import java.util.Random;

public class SpinWheelActivity extends AppCompatActivity {

    /**
     * Half the width of one of twelve 30-degree sectors: 360 / 12 is integer division giving 30,
     * so this is 15.0f. getSector uses it to shift sector boundaries by half a sector.
     */
    private final static float HALF_SECTOR = 360 / 12 * 0.5f;
    public Activity activity;
    public static final Random random = new Random();
    public TextView tvSpin;
    public ImageView imgLuckyWheel, imgSpinButton;
    public Dialog dialogAdLoad, dialogOutOfSpin, dialogTimer;
    /**
     * degree holds the end angle of the last spin, between 7000 and 7359 once a spin has run;
     * degreeOld is that angle reduced mod 360, so the next animation starts where the wheel
     * visually rests.
     */
    public int degree = 0, degreeOld = 0;
    /**
     * Labels in getSector order: index i covers angles [30i + 15, 30i + 45), so index 11 ("01")
     * spans 345 to 375 and wraps past 360.
     */
    private static final String[] sectors = {"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};
    /**
     * Static views can be reached without an instance; nothing in this file writes tvTime, yet its
     * text decides whether a spin may start.
     */
    public static TextView tvTime;
    public static LinearLayout llWatchVideoAds;
    public static TextView tvWatchVideoAd;
    /**
     * Stays "false" only when the intent carries no extras; with extras but no such key, getString
     * yields null, which the "true".equals check in the result dialog handles.
     */
    public String firstTimeLogin = "false";
    LinearLayout llvideo, llscratch, llextra;

    /**
     * Credits coins to both the "point" and "tempPoint" totals, then refreshes the toolbar so
     * the new balance shows. Both stored values must parse as ints.
     */
    public void addCoins(int coins) {
        // tempPoint is read before point is written, and both totals get the same credit, e.g. 20
        // coins turn point 100 and tempPoint 40 into 120 and 60.
        int newTempPoint = Integer.parseInt(PrefMethods.getTempPoint()) + coins;
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + coins));
        PrefMethods.editor("tempPoint", String.valueOf(newTempPoint));
        PrefMethods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.black_spin_wheel_activity);
        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        FrameLayout frameLayout = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this, frameLayout);
        new CommonAds().Banner(this, findViewById(R.id.BannerAdsContainer));
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstTimeLogin = extras.getString("firstTimeLogin");
        }
        ImageView ivCoin = findViewById(R.id.ivcoin);
        ivCoin.startAnimation(AnimationUtils.loadAnimation(SpinWheelActivity.this, R.anim.flip));
        tvSpin = findViewById(R.id.tvSpin);
        tvTime = findViewById(R.id.tvTime);
        llextra = findViewById(R.id.llextracoin);
        llvideo = findViewById(R.id.llwatchvideos);
        llscratch = findViewById(R.id.llscratchcard);
        llWatchVideoAds = findViewById(R.id.llWatchVideoAds);
        tvWatchVideoAd = findViewById(R.id.tvWatchVideoAd);

        // Grants a flat 20 coins in this same click after requesting an interstitial and starting
        // the video-ad timer, so the credit does not depend on how the ad turns out.
        llWatchVideoAds.setOnClickListener(view -> {
            PrefMethods.bounceClick(llWatchVideoAds);
            PrefMethods.musicPlayer(R.raw.click);
            AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SpinWheelActivity.this);
            MainAppController.timerVideoAd_spin().start();
            addCoins(20);
        });
        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(llscratch);
                // Each tile opens another screen through AllAdsKeyPlace.ChangeActivity with
                // "false" as its last argument; the extra-coin tile is the only one that plays no
                // click sound.
                AllAdsKeyPlace.ChangeActivity(SpinWheelActivity.this, ScratchCardActivity.class, "false");
            }
        });

        llvideo.setOnClickListener(view -> {
            PrefMethods.musicPlayer(R.raw.click);
            PrefMethods.bounceClick(llvideo);
            AllAdsKeyPlace.ChangeActivity(SpinWheelActivity.this, VideoSplashActivity.class, "false");

        });
        llextra.setOnClickListener(view -> {
            PrefMethods.bounceClick(llextra);
            AllAdsKeyPlace.ChangeActivity(SpinWheelActivity.this, GetExtraCoinActivity.class, "false");
        });
        imgLuckyWheel = findViewById(R.id.imgLuckyWheel);
        imgSpinButton = findViewById(R.id.imgSpinButton);
        // getSpin returns the stored string, so it is shown as stored and compared with "0" as
        // text.
        tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
        PrefMethods.bounceContinue(imgSpinButton);
        if (PrefMethods.getSpin().equals("0")) {
            tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        imgSpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled while the click is handled. A started spin re-enables it
                // only when its animation ends; every other path re-enables it before returning.
                imgSpinButton.setEnabled(false);
                // With no spins left, the timer text picks the dialog: an expired timer offers a
                // refill, and a running one asks the user to wait.
                if (Integer.parseInt(PrefMethods.getSpin()) == 0) {
                    PrefMethods.musicPlayer(R.raw.error);
                    // String.matches needs the whole text to match the pattern; this pattern has
                    // no special characters, so only the exact text "Time Left: 00" passes.
                    if (tvTime.getText().toString().matches("Time Left: 00")) {
                        tvTime.setTextColor(getResources().getColor(R.color.colorAccent));
                        dialogOutOfSpin = new Dialog(activity, R.style.PopupMenu);
                        dialogOutOfSpin.setContentView(R.layout.dialog_out_of_slotspin);
                        dialogOutOfSpin.getWindow().setBackgroundDrawable(new ColorDrawable(
                                Color.TRANSPARENT));
                        dialogOutOfSpin.show();
                        TextView btnWatch = dialogOutOfSpin.findViewById(R.id.btnWatch);
                        TextView btnLetter = dialogOutOfSpin.findViewById(R.id.btnLetter);
                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefMethods.bounceClick(btnWatch);
                                dialogAdLoad = new Dialog(activity);
                                dialogAdLoad.setContentView(R.layout.layout_dialog_ad_load);
                                dialogAdLoad.setCancelable(false);
                                dialogAdLoad.getWindow().setBackgroundDrawable(new ColorDrawable(
                                        Color.TRANSPARENT));
                                Glide.with(activity)
                                        .load(R.drawable.ic_loading_gif_transparant).
                                        apply(new RequestOptions().centerCrop())
                                        .into((ImageView) dialogAdLoad.findViewById(R.id.imgLoading));
                                dialogAdLoad.show();
                                // Refill: spin and spinCount both become "3" inside this click and
                                // both dialogs close right away, so the loading dialog is
                                // dismissed before any ad is shown and the refill does not wait on
                                // the ad.
                                PrefMethods.editor("spin", "3");
                                PrefMethods.editor("spinCount", "3");
                                dialogAdLoad.dismiss();
                                dialogOutOfSpin.dismiss();
                                tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SpinWheelActivity.this);
                                tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));

                            }
                        });
                        btnLetter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefMethods.bounceClick(btnLetter);
                                dialogOutOfSpin.dismiss();
                            }
                        });
                    } else {
                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(
                                Color.TRANSPARENT));
                        dialogTimer.show();
                        Button btnOk = dialogTimer.findViewById(R.id.btnOk);
                        TextView tvDescription = dialogTimer.findViewById(R.id.tvDescription);
                        tvDescription.setText("Please wait until 30 seconds to finish.");
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialogTimer.dismiss();
                            }
                        });

                    }
                    // Re-enabled here because no animation runs on this path.
                    imgSpinButton.setEnabled(true);
                } else {
                    PrefMethods.bounceClick(imgSpinButton);
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        // Starting from the previous resting angle keeps the wheel from snapping
                        // back to 0; setFillAfter below holds the wheel at its end angle between
                        // spins.
                        degreeOld = degree % 360;
                        // A target of 7000 plus 0 to 359 degrees gives about 19 to 20 full turns;
                        // e.g. nextInt returning 100 gives 7100, which rests at 7100 mod 360 = 260
                        // degrees.
                        degree = random.nextInt(360) + 7000;
                        RotateAnimation rotateAnimation = new RotateAnimation(degreeOld, degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        // Seven seconds with a decelerating interpolator, so the wheel slows to a
                        // stop at the target.
                        rotateAnimation.setDuration(7000);
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                PrefMethods.musicPlayer(R.raw.spin_wheel);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The default of 1 covers the null case: getSector returns null
                                // for inputs 1 to 14, and parseInt(null) throws
                                // NumberFormatException, which is caught. That range therefore
                                // also scores 1, matching the "01" sector that wraps past 360.
                                int currentNumber = 1;
                                try {
                                    // The clockwise rest angle is mirrored into a wheel angle from
                                    // 1 to 360. Example: degree 7100 rests at 260, and 360 - 260 =
                                    // 100 falls in [75, 105) at index 2, so the reward is 4
                                    // points.
                                    currentNumber = Integer.parseInt(getSector(360 - (degree % 360)));
                                } catch (NumberFormatException e) {
                                }
                                int newTempPoint = Integer.parseInt(PrefMethods.getTempPoint()) + currentNumber;

                                // These counters are read before any write; point and spintemp are
                                // read inline as they are written, each from its own key.
                                int intIncrementSpinCount = Integer.parseInt(PrefMethods.getSpinCount()) + 1;
                                int spinLeft = Integer.parseInt(PrefMethods.getSpin());

                                int scratchBySpin = Integer.parseInt(PrefMethods.getScratchBySpin());
                                int newScratchBySpin = scratchBySpin - 1;

                                PrefMethods.editor("point", String.valueOf(Integer
                                        .parseInt(PrefMethods.getPoints()) + currentNumber));
                                PrefMethods.editor("tempPoint", String.valueOf(newTempPoint));
                                // One spin is consumed and spinCount rises by one per completed
                                // spin, e.g. spin 3 and spinCount 0 become 2 and 1.
                                PrefMethods.editor("spin", String.valueOf(spinLeft - 1));
                                PrefMethods.editor("spintemp", "" + (Integer.parseInt(PrefMethods.getPoints("spintemp")) +
                                        currentNumber));

                                PrefMethods.editor("spinCount", String.valueOf(intIncrementSpinCount));

                                // scratchBySpin counts down by one per spin; the dialog below
                                // mentions a scratch card only when the stored value is exactly
                                // "0" after this decrement.
                                PrefMethods.editor("scratchBySpin", String.valueOf(newScratchBySpin));

                                PrefMethods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);
                                tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                                if (PrefMethods.getSpin().equals("0")) {
                                    tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
                                }
                                PrefMethods.musicPlayer(R.raw.dialog);
                                Dialog dialog = new Dialog(activity, R.style.PopupDialog);
                                dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                                new CommonAds().ShowDialogNativeAdd(SpinWheelActivity.this, dialog.findViewById(R.id.NativeContainar), dialog.findViewById(R.id.banner_layout));
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                        Color.TRANSPARENT));
                                // Not cancelable, so the result dialog closes only through btnOk,
                                // which also starts the coin animation.
                                dialog.setCancelable(false);
                                dialog.show();
                                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                                Button btnOk = dialog.findViewById(R.id.btnOk);
                                // A first login changes only the button label; the click behaviour
                                // stays the same.
                                if ("true".equals(firstTimeLogin)) {
                                    btnOk.setText("Next");
                                }
                                if (PrefMethods.getScratchBySpin().equals("0")) {
                                    tvDescription.setText("You won " + currentNumber + " points, and get 1 scratch card!");
                                } else {
                                    tvDescription.setText("You won " + currentNumber + " points!");
                                }
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The coin animation runs between the activity's coin
                                        // frame and its point view; both ids are looked up on the
                                        // activity, not on the dialog.
                                        CoinUtils.GetCoinAnimation(SpinWheelActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llPoint));
                                        PrefMethods.musicPlayer(R.raw.click);
                                        PrefMethods.bounceClick(btnOk);
                                        dialog.dismiss();
                                    }
                                });

                                // The spin timer restarts after each completed spin. The button is
                                // re-enabled only here, after the 7-second animation, so a second
                                // tap cannot start an overlapping spin.
                                MainAppController.timerSpin().start();
                                imgSpinButton.setEnabled(true);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        imgLuckyWheel.startAnimation(rotateAnimation);
                    } else {
                        // Spins remain but the timer text is not "Time Left: 00", so no spin
                        // starts and the wait dialog is shown instead.
                        PrefMethods.musicPlayer(R.raw.error);
                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        new CommonAds().ShowDialogNativeAdd(SpinWheelActivity.this, dialogTimer.findViewById(R.id.NativeContainar), dialogTimer.findViewById(R.id.banner_layout));
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(
                                Color.TRANSPARENT));
                        dialogTimer.show();
                        Button btnOk = dialogTimer.findViewById(R.id.btnOk);
                        TextView tvDescription = dialogTimer.findViewById(R.id.tvDescription);
                        tvDescription.setText("Please wait until 30 seconds to finish.");
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefMethods.musicPlayer(R.raw.click);
                                dialogTimer.dismiss();
                            }
                        });
                        imgSpinButton.setEnabled(true);
                    }
                }
                // Restarts the button's idle bounce on every path; for a started spin this runs at
                // once while the wheel is still turning.
                PrefMethods.bounceContinue(imgSpinButton);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The count colour is refreshed on each return to the screen: colorPrimary when no spins
        // remain, colorAccent otherwise.
        if (PrefMethods.getSpin().equals("0")) {
            tvSpin.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    // Maps a wheel angle to the label of the sector it falls in; null below the first sector.
    public String getSector(int degrees) {
        int i = 0;
        String sector = null;
        while (true) {
            // Sector i spans [(2i+1)*15, (2i+3)*15); e.g. i = 0 covers 15 up to 45 and i = 11
            // covers 345 up to 375. Angles below 15 match no i, so the loop ends after 12 tries
            // and returns null.
            float from = (i * 2 + 1) * HALF_SECTOR;
            float to = (i * 2 + 3) * HALF_SECTOR;
            if (degrees >= from && degrees < to) {
                try {
                    sector = sectors[i];
                } catch (Exception e) {
                    System.out.println("HHH..." + e.toString());
                }
            }
            i++;
            // Stops at the first match or after the twelfth sector, so each angle maps to at most
            // one label.
            if (sector != null || i >= sectors.length) {
                break;
            }
        }
        return sector;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is handed to AllAdsKeyPlace and super.onBackPressed is not called here,
        // so whether the screen closes depends on that helper.
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }

}
