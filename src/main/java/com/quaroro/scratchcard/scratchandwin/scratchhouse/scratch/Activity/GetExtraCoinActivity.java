/*
 * Runs a small pick-a-card game for bonus coins. Six face-down cards share one click handler, and
 * each of the first three taps flips a card to show a random amount from 5 to 50 that is added to
 * total_coins. The third reveal saves the current time under "get_extra_time", and display_dialog
 * adds the sum to the stored "point" and "Extratemp" values. When the screen opens less than 120
 * minutes after that saved time, the dialog appears at once in a "Sorry" state and counts down the
 * remaining wait. Three rows lead to the scratch card, video and spin wheel screens through
 * AllAdsKeyPlace.ChangeActivity, and the dialog button plays a coin animation and closes the
 * screen.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Utils.CoinUtils;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class GetExtraCoinActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only when the cooldown is still running at creation; it switches the dialog to the
     * waiting message and countdown.
     */
    Boolean Display_Timer = false;
    LinearLayout llscratch, llvideo, llspin;
    TextView txt_rotate, txt_rotate1, txt_rotate2, txt_rotate3, txt_rotate4, txt_rotate5;
    ImageView img_rotate, img_rotate1, img_rotate2, img_rotate3, img_rotate4, img_rotate5;
    ImageView option1, option2, option3;
    Dialog dialog;
    ImageView dialog_image;
    TextView reward_text, dialog_title, dialog_wait_message;
    LinearLayout dialog_btn;
    CountDownTimer countDownTimer;
    /**
     * Remaining cooldown in milliseconds, written by CheckTime and read later by display_dialog to
     * start the timer.
     */
    long time;
    /**
     * Counts every tap on any card; its value picks which progress marker flips and when the
     * reward is settled.
     */
    int counter = 0;
    /**
     * Inclusive bounds for one card's coin amount.
     */
    final int max = 50;
    final int min = 5;
    /**
     * Running sum of the amounts revealed in this visit, which display_dialog adds to the stored
     * totals.
     */
    int total_coins = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_get_extra_coin_activity);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        FrameLayout adContainer = findViewById(R.id.ad_view);
        CommonAds commonAds = new CommonAds();
        commonAds.NativeBannerAdd120(GetExtraCoinActivity.this, adContainer);
        PrefMethods.toolbar(GetExtraCoinActivity.this, getResources().getString(R.string.getcoin), true);
        // CheckTime also sets the time field as a side effect, which display_dialog then needs to
        // start the countdown.
        if (CheckTime("get_extra_time")) {
            Display_Timer = true;
            display_dialog();
        }
        Animation aniRotate = AnimationUtils.loadAnimation(GetExtraCoinActivity.this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(aniRotate);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        img_rotate = findViewById(R.id.img_rotate);
        img_rotate1 = findViewById(R.id.img_rotate1);
        img_rotate2 = findViewById(R.id.img_rotate2);
        img_rotate3 = findViewById(R.id.img_rotate3);
        img_rotate4 = findViewById(R.id.img_rotate4);
        img_rotate5 = findViewById(R.id.img_rotate5);
        img_rotate.setOnClickListener(this);
        img_rotate1.setOnClickListener(this);
        img_rotate2.setOnClickListener(this);
        img_rotate3.setOnClickListener(this);
        img_rotate4.setOnClickListener(this);
        img_rotate5.setOnClickListener(this);
        txt_rotate = findViewById(R.id.txt_rotate);
        txt_rotate1 = findViewById(R.id.txt_rotate1);
        txt_rotate2 = findViewById(R.id.txt_rotate2);
        txt_rotate3 = findViewById(R.id.txt_rotate3);
        txt_rotate4 = findViewById(R.id.txt_rotate4);
        txt_rotate5 = findViewById(R.id.txt_rotate5);
        llscratch = findViewById(R.id.llscratch);
        llvideo = findViewById(R.id.llwatch);
        llspin = findViewById(R.id.llspin);

        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llscratch);
                AllAdsKeyPlace.ChangeActivity(GetExtraCoinActivity.this, ScratchCardActivity.class, "false");
            }
        });

        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(GetExtraCoinActivity.this, VideoSplashActivity.class, "false");
            }
        });
        llspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llspin);
                AllAdsKeyPlace.ChangeActivity(GetExtraCoinActivity.this, SpinWheelActivity.class, "false");
            }
        });
    }

    // true while the 120-minute wait since the last reward is still running
    private boolean CheckTime(String key) {
        // The key holds the moment of the last settled reward in epoch milliseconds; the default
        // of 0 means no reward yet and gives false.
        Long rewardTime = PrefMethods.getLong(key, 0L);
        if (rewardTime > 0) {
            // Example: a reward saved 30 minutes ago leaves 7,200,000 − 1,800,000 = 5,400,000 ms,
            // so this returns true; one saved 150 minutes ago gives a negative value and returns
            // false.
            time = TimeUnit.MINUTES.toMillis(120) - (getCurrentTime() - rewardTime);
            if (time >= 0) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    private long getCurrentTime() {
        Date date = new Date();
        return date.getTime();
    }

    @Override
    public void onClick(View v) {
        // The counter goes up before the limit check, so only the first three taps reveal an
        // amount and every later tap does nothing.
        counter = counter + 1;
        if (counter < 4) {
            switch (v.getId()) {
                case R.id.img_rotate:
                    txt_rotate.setVisibility(View.VISIBLE);
                    txt_rotate.setText(String.valueOf(generate_random_number()) + " coins");
                    rotate_animation(img_rotate);
                    break;
                case R.id.img_rotate2:
                    txt_rotate2.setVisibility(View.VISIBLE);
                    txt_rotate2.setText(String.valueOf(generate_random_number()) + " coins");
                    rotate_animation(img_rotate2);
                    break;
                case R.id.img_rotate3:
                    txt_rotate3.setVisibility(View.VISIBLE);
                    txt_rotate3.setText(String.valueOf(generate_random_number()) + " coins");
                    rotate_animation(img_rotate3);
                    break;
                case R.id.img_rotate1:
                    txt_rotate1.setVisibility(View.VISIBLE);
                    txt_rotate1.setText(String.valueOf(generate_random_number()) + " coins");
                    rotate_animation(img_rotate1);
                    break;
                case R.id.img_rotate4:
                    txt_rotate4.setVisibility(View.VISIBLE);
                    txt_rotate4.setText(String.valueOf(generate_random_number()) + " coins");
                    rotate_animation(img_rotate4);
                    break;
                case R.id.img_rotate5:
                    txt_rotate5.setVisibility(View.VISIBLE);
                    txt_rotate5.setText(String.valueOf(generate_random_number()) + " coins");
                    rotate_animation(img_rotate5);
                    break;
            }
        }

    }

    private int generate_random_number() {
        // nextInt(46) yields 0 to 45, and adding 5 moves that to 5 to 50; the result is also added
        // to total_coins here, so every call counts toward the reward.
        int random_num = new Random().nextInt((max - min) + 1) + min;
        total_coins = total_coins + random_num;
        return random_num;
    }


    /**
     * Flips a card by squeezing its width to zero, swapping in the opened image at that edge-on
     * moment, then widening it back.
     */
    private void rotate_animation(final ImageView imageView) {
        final ObjectAnimator shrink = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator grow = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);
        shrink.setInterpolator(new DecelerateInterpolator());
        grow.setInterpolator(new AccelerateDecelerateInterpolator());
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.drawable.ic_card_opened);
                grow.start();
            }
        });
        shrink.start();
        // Called only while counter is 1, 2 or 3, so the third reveal reaches the else branch,
        // records the reward time and opens the dialog while the card is still flipping.
        if (counter==1){
            rotate_small_animation(option1);
        }else if (counter==2){
            rotate_small_animation(option2);
        }else {
            rotate_small_animation(option3);
            PrefMethods.putLong("get_extra_time", getCurrentTime());
            display_dialog();
        }

    }

    private void display_dialog(){
        // A new dialog is built on each call, and the field then points to it so onDestroy can
        // dismiss it.
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        CommonAds commonAds = new CommonAds();
        FrameLayout nativeContainer = dialog.findViewById(R.id.NativeContainar);
        ImageView bannerImage = dialog.findViewById(R.id.banner_layout);
        commonAds.ShowDialogNativeAdd(GetExtraCoinActivity.this, nativeContainer, bannerImage);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the button below is the only way out of the dialog.
        dialog.setCancelable(false);
        dialog_image = dialog.findViewById(R.id.dialog_image);
        reward_text = dialog.findViewById(R.id.reward_text);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message = dialog.findViewById(R.id.dialog_wait_message);
        dialog_btn = dialog.findViewById(R.id.dialog_btn);
        reward_text.setText("You have earned " + String.valueOf(total_coins)+" Coins");
        // Totals are kept as strings, so each is parsed, added to and written back; for example
        // "120" with 37 coins becomes "157". When the dialog opens from the cooldown check,
        // total_coins is still 0 and the stored totals keep their values.
        PrefMethods.editor("point", "" + (Integer.parseInt(PrefMethods.getPoints()) + total_coins));
        PrefMethods.editor("Extratemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("Extratemp")) + total_coins));
        if (Display_Timer) {
            dialog_title.setText("Sorry");
            dialog_wait_message.setVisibility(View.VISIBLE);
            dialog_wait_message.setText("Please try after");
            dialog_image.setImageResource(R.drawable.ic_sorry_emoji);
            // Counts down the milliseconds left from CheckTime, ticking once per second.
            startTimer(time, 1000);
        }
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoinUtils.GetCoinAnimation(GetExtraCoinActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llPoint));
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    public void startTimer(long miliSecinFeature, long collDownIntervel) {
        countDownTimer = new CountDownTimer(miliSecinFeature, collDownIntervel) {
            public void onTick(long millisUntilFinished) {
                // Example: 5,400,000 ms left gives hours 1, minutes 30 and seconds 0, shown as
                // "1:30:0" with no zero padding.
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                reward_text.setText(hours + ":" + minutes + ":" + seconds);
            }
            public void onFinish() {
                // Shows a zeroed clock once the wait is over; the dialog stays open until its
                // button is pressed.
                reward_text.setText("00:00:00");
                cancel();
            }
        }.start();

    }

    /**
     * Uses the same width flip as the cards and swaps in the ectra1 image, marking how many of the
     * three reveals are used.
     */
    private void rotate_small_animation(final ImageView imageView){
        final ObjectAnimator shrink = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator grow = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);
        shrink.setInterpolator(new DecelerateInterpolator());
        grow.setInterpolator(new AccelerateDecelerateInterpolator());
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.drawable.ectra1);
                grow.start();
            }
        });
        shrink.start();
    }

    @Override
    public void onBackPressed() {
        // Default back handling, with no ad step, unlike the download screen.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The wait countdown and the dialog belong to this screen and end with it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
