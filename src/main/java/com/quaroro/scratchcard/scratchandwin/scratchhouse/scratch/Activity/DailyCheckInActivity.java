/*
 * Runs a seven-day check-in streak screen that pays a growing number of points for each
 * consecutive day claimed. onCreate formats today's and yesterday's dates, compares them with the
 * stored check-in date, clears the day flags when the streak is finished or broken, and enables
 * only the first unclaimed day button. A tap on that button in onClick sets its day flag, stamps
 * today's date, adds the reward to both point counters and opens a reward dialog. selectedDays
 * then paints claimed and unclaimed days from the same flags. All streak state lives in the
 * "UserData" preferences reached through PrefMethods, so removeAllDays must run before the
 * enabling logic and before selectedDays.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Utils.CoinUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles the seven day buttons through its own onClick, while the three shortcut rows use
 * separate anonymous listeners.
 */
public class DailyCheckInActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Holds the activity itself, for resource lookups, dialog creation and PrefMethods calls that
     * take an Activity.
     */
    private Activity activity;
    LinearLayout llscratch, llspin, llvideo;

    /**
     * The seven tappable day buttons. A day is claimed in onClick by tapping its button, and
     * onCreate leaves at most one of them enabled.
     */
    private TextView tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7;
    /**
     * Per-day labels, shown while a day is unclaimed and hidden once it is claimed.
     */
    private TextView tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7;

    /**
     * Per-day images. They swap visibility with the matching tvTitle view, so exactly one of each
     * pair is visible.
     */
    private ImageView imgTitle1, imgTitle2, imgTitle3, imgTitle4, imgTitle5, imgTitle6, imgTitle7;
    /**
     * Today's date in dd-MMM-yyyy, set once in onCreate. Clicks save this value, so a screen left
     * open past midnight still records its creation date.
     */
    private String currentDate;
    /**
     * Yesterday's date in the same format. A stored check-in date equal to it means the streak is
     * still unbroken.
     */
    private String previousDate;

    /**
     * Logs an event on every day-button click.
     */
    FirebaseAnalytics firebaseAnalytics;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_daily_check_in_activity);
        activity = this;

        // Starts the coin flip animation on the header coin image. It runs only here, once per
        // creation.
        ImageView ivcoin = findViewById(R.id.ivcoin);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip);
        ivcoin.startAnimation(animation);

        // Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Load and show interstitial ads
        AllAdsKeyPlace.LoadInterstitialAds(this);
        // The interstitial is loaded on the line above, then requested to show as soon as the
        // screen opens.
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        PrefMethods.sharedPreferences("UserData");

        // Sets up the toolbar with the daily check title. onClick repeats this call after the
        // point values change.
        PrefMethods.toolbar(activity, getResources().getString(R.string.dailyCheck), true);

        // Native ad with an image fallback view in the main layout, followed by one native banner
        // and two standard banners, each with its own CommonAds instance.
        FrameLayout nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        ImageView imgAds = findViewById(R.id.imgAds);
        CommonAds commonAds = new CommonAds();
        commonAds.NativeAdd(this, nativeAdsContainer, imgAds);

        FrameLayout banner_container = findViewById(R.id.ad_view);
        CommonAds commonAds2 = new CommonAds();
        commonAds2.NativeBannerAdd120(this, banner_container);

        ViewGroup banner_container1 = findViewById(R.id.BannerAdsContainer);
        CommonAds commonAds3 = new CommonAds();
        commonAds3.Banner(this, banner_container1);

        ViewGroup banner_container2 = findViewById(R.id.BannerAdsContainer1);
        CommonAds commonAds4 = new CommonAds();
        commonAds4.Banner(this, banner_container2);

        // * Buttons
        tvDay1 = findViewById(R.id.tvDay1);
        // The day buttons are looked up here, before any enable/disable or color logic touches
        // them, so the lookups must stay ahead of that code.
        tvDay2 = findViewById(R.id.tvDay2);
        tvDay3 = findViewById(R.id.tvDay3);
        tvDay4 = findViewById(R.id.tvDay4);
        tvDay5 = findViewById(R.id.tvDay5);
        tvDay6 = findViewById(R.id.tvDay6);
        tvDay7 = findViewById(R.id.tvDay7);

        // * TextView
        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitle4 = findViewById(R.id.tvTitle4);
        tvTitle5 = findViewById(R.id.tvTitle5);
        tvTitle6 = findViewById(R.id.tvTitle6);
        tvTitle7 = findViewById(R.id.tvTitle7);

        // * ImageViews
        imgTitle1 = findViewById(R.id.imgTitle1);
        imgTitle2 = findViewById(R.id.imgTitle2);
        imgTitle3 = findViewById(R.id.imgTitle3);
        imgTitle4 = findViewById(R.id.imgTitle4);
        imgTitle5 = findViewById(R.id.imgTitle5);
        imgTitle6 = findViewById(R.id.imgTitle6);
        imgTitle7 = findViewById(R.id.imgTitle7);

        // * Buttons click Listener
        tvDay1.setOnClickListener(this);
        tvDay2.setOnClickListener(this);
        tvDay3.setOnClickListener(this);
        tvDay4.setOnClickListener(this);
        tvDay5.setOnClickListener(this);
        tvDay6.setOnClickListener(this);
        tvDay7.setOnClickListener(this);


        // * Getting today's and yesterday's date in format (dd-MMM-yyyy)
        Date currentTime = Calendar.getInstance().getTime();
        // Both dates use one pattern, so plain string equality decides "same day" against the
        // stored check-in date. The month name depends on the default locale, so the stored string
        // matches only under the same locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = simpleDateFormat.format(currentTime);
        // Calendar.add rolls across month and year boundaries, so the first of a month yields the
        // last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        previousDate = simpleDateFormat.format(calendar.getTime());


        // Already claimed today: every day button is disabled and nothing is reset, so claiming
        // again waits until the date string changes.
        if (PrefMethods.getCheckInDate().equals(currentDate)) {
            tvDay1.setEnabled(false);
            tvDay2.setEnabled(false);
            tvDay3.setEnabled(false);
            tvDay4.setEnabled(false);
            tvDay5.setEnabled(false);
            tvDay6.setEnabled(false);
            tvDay7.setEnabled(false);
        } else {
            // Restart the streak after a full week or a missed day
            if (PrefMethods.sharedPreferences("UserData").contains("day7"))
            {
                // A completed week (day7 set) starts over at day 1 the next day. Without this, the
                // chain below would find no missing flag and enable nothing.
                removeAllDays();
            }
            else if (!PrefMethods.getCheckInDate().equals(previousDate)) {
                // Reached when the last claim was neither today nor yesterday, for example two
                // days ago. The streak is dropped so day 1 becomes the next claim.
                removeAllDays();
            }


            // Finds the lowest dayN flag that is missing and enables that button alone, with a
            // bounce cue. After two consecutive days, day1 and day2 are set, so only tvDay3 is
            // enabled. Days must therefore be claimed in order.
            if (!PrefMethods.sharedPreferences("UserData").contains("day1")) {
                tvDay1.setEnabled(true);
                PrefMethods.bounceContinue(tvDay1);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);
            } else if (!PrefMethods.sharedPreferences("UserData").contains("day2")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(true);
                PrefMethods.bounceContinue(tvDay2);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);
            } else if (!PrefMethods.sharedPreferences("UserData").contains("day3")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(true);
                PrefMethods.bounceContinue(tvDay3);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);
            } else if (!PrefMethods.sharedPreferences("UserData").contains("day4")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(true);
                PrefMethods.bounceContinue(tvDay4);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);
            } else if (!PrefMethods.sharedPreferences("UserData").contains("day5")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(true);
                PrefMethods.bounceContinue(tvDay5);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);
            } else if (!PrefMethods.sharedPreferences("UserData").contains("day6")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(true);
                PrefMethods.bounceContinue(tvDay6);
                tvDay7.setEnabled(false);
            } else if (!PrefMethods.sharedPreferences("UserData").contains("day7")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(true);
                PrefMethods.bounceContinue(tvDay7);
            }
        }


        // Shortcut rows leading to the scratch card, spin wheel and video screens. Each row
        // bounces, then navigates through AllAdsKeyPlace.ChangeActivity with "false" as the extra
        // argument.
        llscratch = findViewById(R.id.scratchll);
        llspin = findViewById(R.id.spinll);
        llvideo = findViewById(R.id.videoll);

        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llscratch);
                AllAdsKeyPlace.ChangeActivity(DailyCheckInActivity.this, ScratchCardActivity.class, "false");
            }
        });

        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(DailyCheckInActivity.this, VideoSplashActivity.class, "false");
            }
        });

        llspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llspin);
                AllAdsKeyPlace.ChangeActivity(DailyCheckInActivity.this, SpinWheelActivity.class, "false");
            }
        });


        // Runs last so the colors reflect the flags after any reset above. A cleared streak shows
        // all seven days as unclaimed.
        selectedDays();
    }

    /**
     * Only the seven day buttons register this listener, so every call is a day claim.
     */
    @Override
    public void onClick(View v) {

        // The cases share one shape, and only the day key and reward change. Day N pays 5 + 5·N
        // points, so 10 for day 1 up to 40 for day 7, and a full week pays 175.
        switch (v.getId()) {
            case R.id.tvDay1:

                // Both the point total and the temporary point count are read as strings and
                // raised by the same reward. If a stored value is not a decimal integer, parseInt
                // throws NumberFormatException before anything is written.
                int points = Integer.parseInt(PrefMethods.getPoints()) + 10;
                int tempPoints = Integer.parseInt(PrefMethods.getTempPoint()) + 10;

                // Marks day 1 claimed and stamps the check-in date. The next onCreate reads this
                // stamp to decide between a locked screen, a continued streak or a reset.
                PrefMethods.setDay("day1", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(points));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoints));


                // Stops the bounce started in onCreate, locks the button and applies the claimed
                // look directly, because selectedDays runs only from onCreate.
                tvDay1.clearAnimation();
                tvDay1.setEnabled(false);
                tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay1.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle1.setVisibility(View.GONE);
                imgTitle1.setVisibility(View.VISIBLE);
                // The reward text passed here must match the amount added above; the dialog only
                // displays it.
                pointDialog("10");
                break;

            case R.id.tvDay2:
                // Day 2 reward is 15. The same read-add-write order applies, and the current
                // values are read before any of them are written.
                int points2 = Integer.parseInt(PrefMethods.getPoints()) + 15;
                int tempPoints2 = Integer.parseInt(PrefMethods.getTempPoint()) + 15;

                PrefMethods.setDay("day2", true);

                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(points2));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoints2));


                tvDay2.clearAnimation();
                tvDay2.setEnabled(false);
                tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay2.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle2.setVisibility(View.GONE);
                imgTitle2.setVisibility(View.VISIBLE);
                pointDialog("15");
                break;

            case R.id.tvDay3:

                // Day 3 reward is 20, added to both counters.
                int points3 = Integer.parseInt(PrefMethods.getPoints()) + 20;
                int tempPoints3 = Integer.parseInt(PrefMethods.getTempPoint()) + 20;

                PrefMethods.setDay("day3", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(points3));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoints3));


                tvDay3.clearAnimation();
                tvDay3.setEnabled(false);
                tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay3.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle3.setVisibility(View.GONE);
                imgTitle3.setVisibility(View.VISIBLE);
                pointDialog("20");
                break;

            case R.id.tvDay4:

                // Day 4 reward is 25, added to both counters.
                int points4 = Integer.parseInt(PrefMethods.getPoints()) + 25;
                int tempPoints4 = Integer.parseInt(PrefMethods.getTempPoint()) + 25;

                PrefMethods.setDay("day4", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(points4));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoints4));


                tvDay4.clearAnimation();
                tvDay4.setEnabled(false);
                tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay4.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle4.setVisibility(View.GONE);
                imgTitle4.setVisibility(View.VISIBLE);
                pointDialog("25");
                break;

            case R.id.tvDay5:

                // Day 5 reward is 30, added to both counters.
                int points5 = Integer.parseInt(PrefMethods.getPoints()) + 30;
                int tempPoints5= Integer.parseInt(PrefMethods.getTempPoint()) + 30;

                PrefMethods.setDay("day5", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(points5));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoints5));


                tvDay5.clearAnimation();
                tvDay5.setEnabled(false);
                tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay5.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle5.setVisibility(View.GONE);
                imgTitle5.setVisibility(View.VISIBLE);
                pointDialog("30");
                break;

            case R.id.tvDay6:

                // Day 6 reward is 35, added to both counters.
                int points6 = Integer.parseInt(PrefMethods.getPoints()) + 35;
                int tempPoints6 = Integer.parseInt(PrefMethods.getTempPoint()) + 35;

                PrefMethods.setDay("day6", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(points6));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoints6));


                tvDay6.clearAnimation();
                tvDay6.setEnabled(false);
                tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay6.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle6.setVisibility(View.GONE);
                imgTitle6.setVisibility(View.VISIBLE);
                pointDialog("35");
                break;

            case R.id.tvDay7:

                // Day 7 reward is 40. Setting day7 makes the next day's onCreate clear the whole
                // streak and start again from day 1.
                int points7 = Integer.parseInt(PrefMethods.getPoints()) + 40;
                int tempPoints7 = Integer.parseInt(PrefMethods.getTempPoint()) + 40;

                PrefMethods.setDay("day7", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(points7));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoints7));


                tvDay7.clearAnimation();
                tvDay7.setEnabled(false);
                tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay7.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle7.setVisibility(View.GONE);
                imgTitle7.setVisibility(View.VISIBLE);
                pointDialog("40");
                break;
        }
        // Re-runs the toolbar setup from onCreate after the new point values are stored.
        PrefMethods.toolbar(activity, getResources().getString(R.string.dailyCheck), true);

        // Firebase Analytics
        Bundle params = new Bundle();
        // The same "DC" event with ButtonClick set to daily_check is logged for every day claimed,
        // so the day number is not part of the event.
        params.putString("ButtonClick", "daily_check");
        firebaseAnalytics.logEvent("DC", params);
    }


    /**
     * Deletes each dayN flag that is present and leaves other "UserData" entries, including
     * checkInDate and points, untouched. With no flags set it does nothing.
     */
    public void removeAllDays() {

        if (PrefMethods.sharedPreferences("UserData").contains("day1")) {
            PrefMethods.removeDay("day1");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day2")) {
            PrefMethods.removeDay("day2");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day3")) {
            PrefMethods.removeDay("day3");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day4")) {
            PrefMethods.removeDay("day4");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day5")) {
            PrefMethods.removeDay("day5");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day6")) {
            PrefMethods.removeDay("day6");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day7")) {
            PrefMethods.removeDay("day7");
        }
    }

    /**
     * Repaints all seven days from the stored flags without changing enabled state. A claimed day
     * gets a light gray tint, black text and its image. An unclaimed day gets the daily tint,
     * white text and its title.
     */
    public void selectedDays() {
        // Each day is checked on its own rather than by streak position, so any combination of
        // flags is painted as stored.
        if (PrefMethods.sharedPreferences("UserData").contains("day1")) {

            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay1.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle1.setVisibility(View.GONE);
            imgTitle1.setVisibility(View.VISIBLE);
        } else {
            // The unclaimed branch sets every property the claimed branch sets, so repainting
            // never leaves a mix of the two looks.
            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay1.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle1.setVisibility(View.VISIBLE);
            imgTitle1.setVisibility(View.GONE);
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day2")) {

            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay2.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle2.setVisibility(View.GONE);
            imgTitle2.setVisibility(View.VISIBLE);
        } else {
            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay2.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle2.setVisibility(View.VISIBLE);
            imgTitle2.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day3")) {
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay3.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle3.setVisibility(View.GONE);
            imgTitle3.setVisibility(View.VISIBLE);
        } else {
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay3.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle3.setVisibility(View.VISIBLE);
            imgTitle3.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day4")) {
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay4.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle4.setVisibility(View.GONE);
            imgTitle4.setVisibility(View.VISIBLE);
        } else {
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay4.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle4.setVisibility(View.VISIBLE);
            imgTitle4.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day5")) {
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay5.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle5.setVisibility(View.GONE);
            imgTitle5.setVisibility(View.VISIBLE);
        } else {
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay5.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle5.setVisibility(View.VISIBLE);
            imgTitle5.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day6")) {
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay6.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle6.setVisibility(View.GONE);
            imgTitle6.setVisibility(View.VISIBLE);
        } else {
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay6.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle6.setVisibility(View.VISIBLE);
            imgTitle6.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day7")) {
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay7.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle7.setVisibility(View.GONE);
            imgTitle7.setVisibility(View.VISIBLE);
        } else {
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay7.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle7.setVisibility(View.VISIBLE);
            imgTitle7.setVisibility(View.GONE);
        }

    }


    /**
     * Shows a modal reward dialog whose text uses coin only for display. It also loads an
     * interstitial and a native ad inside the dialog.
     */
    public void pointDialog(String coin) {
        // Built on the activity context with the PopupDialog style.
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);

        // Load interstitial ads
        AllAdsKeyPlace.LoadInterstitialAds(this);

        FrameLayout nativeAdsContainer = dialog.findViewById(R.id.NativeContainar);
        ImageView imgAds = dialog.findViewById(R.id.banner_layout);
        CommonAds commonAds = new CommonAds();
        commonAds.ShowDialogNativeAdd(this, nativeAdsContainer, imgAds);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        final Button btnOk = dialog.findViewById(R.id.btnOk);

        // Back presses and outside taps cannot close the dialog, so the Ok button is the only way
        // out.
        dialog.setCancelable(false);


        // With coin "25" this reads "You got 25 points! Press Ok."
        tvDescription.setText("You got " + coin + " points! Press Ok.");
        dialog.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coin animation from the coin frame layout to the points view
                CoinUtils.GetCoinAnimation(DailyCheckInActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llPoint));
                // The coin animation is started first, using views looked up in the activity
                // layout rather than the dialog. Then come the button bounce and click sound, and
                // only after that the dialog closes.
                PrefMethods.bounceClick(btnOk);
                PrefMethods.musicPlayer(R.raw.click);
                dialog.dismiss();
            }
        });
    }


    /**
     * super.onBackPressed is not called here, so back handling is left entirely to
     * AllAdsKeyPlace.BackPressWithAlternate.
     */
    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
