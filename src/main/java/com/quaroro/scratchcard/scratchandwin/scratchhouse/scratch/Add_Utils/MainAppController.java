/*
 * Hosts the app's process-wide setup and screen countdowns. On creation it stores itself and its
 * context in static fields and seeds default counters in the "UserData" preferences. It also
 * supplies CountDownTimer factories that update labels, buttons and the scratch card on the spin
 * wheel, scratch card and slot machine screens through those activities' static views. Each timer
 * ticks once per second and is returned unstarted, so the caller must call start(). The callbacks
 * read colors through getContext(), so they depend on onCreate having run and on the target
 * activity's static views being set.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.ScratchCardActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.SlotMachineActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.SpinWheelActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.util.concurrent.TimeUnit;

public class MainAppController extends Application implements Application.ActivityLifecycleCallbacks {

    public static boolean isFullScreenApiLoaded=false;
    public static boolean isCategoryApiLoaded=false;
    public static boolean isLanguageApiLoaded=false;
    /**
     * Holds the Application itself once onCreate runs, and is null before that. PrefMethods
     * reaches SharedPreferences, animations and MediaPlayer through it via getContext().
     */
    private static Context context;
    /**
     * Returns a 30-second countdown for the spin wheel's time label. The label shows the seconds
     * within the current minute: for example, 45000 ms left gives 45 − 0 = 45, shown as "45".
     */
    public static CountDownTimer timerSpin(){
        return new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SpinWheelActivity.tvTime.setTextColor(getContext().getResources().getColor(R.color.white));
                // Subtracts the whole minutes, already converted to seconds, from the total
                // seconds, then pads the result to two digits.
                @SuppressLint("DefaultLocale") String seconds = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                SpinWheelActivity.tvTime.setText("Time Left: "+seconds);
                SpinWheelActivity.tvTime.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onFinish() {
                // On finish the label is pinned at "00" because the last onTick may have shown
                // "01".
                SpinWheelActivity.tvTime.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                SpinWheelActivity.tvTime.setText("Time Left: 00");
            }
        };
    }
    private static MainAppController mInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the instance before any other setup, so getInstance() is ready by the time later
        // code in this method runs.
        mInstance = this;
        if (context == null) {
            context = this;
        }
        // Registers this class for activity lifecycle events. Every callback below is currently
        // empty.
        registerActivityLifecycleCallbacks(this);
        try {
            // Calling sharedPreferences("UserData") here also caches that file in
            // PrefMethods._sharedPreferences, and editor() writes to that cached handle. The
            // contains() check must therefore come first, and it also keeps a stored count from
            // being reset on later launches.
            if (!PrefMethods.sharedPreferences("UserData").contains("spin")){
                // Each default sits in its own try block, so a failure on one key does not skip
                // seeding the keys after it.
                PrefMethods.editor("spin","5");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratch")){
                PrefMethods.editor("scratch","5");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratchBySpin")){
                PrefMethods.editor("scratchBySpin","3");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("slot")){
                PrefMethods.editor("slot","5");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("tempPoint")){
                PrefMethods.editor("tempPoint","0");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Disables the spin screen's watch-video row as soon as this is called, not when the timer
     * starts. Only onFinish enables it again.
     */
    public static CountDownTimer timerVideoAd_spin(){
        SpinWheelActivity.llWatchVideoAds.setEnabled(false);
        return new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                @SuppressLint("DefaultLocale") String digit = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                SpinWheelActivity.tvWatchVideoAd.setText("Watch Video Ads: "+digit);
            }

            @Override
            public void onFinish() {
                SpinWheelActivity.tvWatchVideoAd.setText("Watch Video Ads");
                SpinWheelActivity.llWatchVideoAds.setEnabled(true);

            }
        };
    }
    /**
     * Works like the spin version but takes the views as arguments and runs for 300000 ms (five
     * minutes). Because the label shows only the seconds within the current minute, 125000 ms left
     * shows "05".
     */
    public static CountDownTimer timerVideoAd_Slot(LinearLayout llWatchVideoAds,TextView tvWatchVideoAd){
        llWatchVideoAds.setEnabled(false);
        return new CountDownTimer(300000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                @SuppressLint("DefaultLocale") String digit = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvWatchVideoAd.setText("Watch Video Ads: "+digit);
            }

            @Override
            public void onFinish() {
                tvWatchVideoAd.setText("Watch Video Ads");
                llWatchVideoAds.setEnabled(true);

            }
        };
    }
    /**
     * Disables the scratch screen's watch-video row at once. It is enabled again after 60 seconds,
     * in onFinish.
     */
    public static CountDownTimer timerVideoAd_scratch(){
        ScratchCardActivity.llWatchVideo.setEnabled(false);
        return new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                @SuppressLint("DefaultLocale") String digit = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads: "+digit);
            }

            @Override
            public void onFinish() {
                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads");
                ScratchCardActivity.llWatchVideo.setEnabled(true);

            }
        };
    }
    /**
     * Returns a 30-second cooldown for the scratch card. Each tick hides the card and the watch
     * button and shows the waiting message with the seconds left.
     */
    public static CountDownTimer timerScratch() {
        return new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ScratchCardActivity.llMessage.setVisibility(View.VISIBLE);
                ScratchCardActivity.btnWatch.setVisibility(View.GONE);
                ScratchCardActivity.mScratchCard.setVisibility(View.GONE);
                ScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                @SuppressLint("DefaultLocale") String seconds = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ScratchCardActivity.tvMessage.setText("Please wait until "+seconds+ " seconds to finish.");
                ScratchCardActivity.tvTimeScratch.setText("Time Left: "+seconds);
            }

            @Override
            public void onFinish() {
                // Checks the remaining scratch count as stored in preferences. At "0" it keeps the
                // message visible and offers the watch-video button; any other value hides the
                // message and shows the card again.
                if (PrefMethods.getScratch().equals("0")){
                    ScratchCardActivity.tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
                    ScratchCardActivity.btnWatch.setVisibility(View.VISIBLE);
                    ScratchCardActivity.mScratchCard.setVisibility(View.GONE);
                }
                else{
                    ScratchCardActivity.llMessage.setVisibility(View.GONE);
                    ScratchCardActivity.mScratchCard.setVisibility(View.VISIBLE);
                }
                // Clears the canvas in both branches, so the next card starts unscratched.
                ScratchCardActivity.mScratchCard.clearCanvas();
                ScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                ScratchCardActivity.tvTimeScratch.setText("Time Left: 00");
            }
        };
    }

    /**
     * Returns a 30-second countdown for the slot machine's time label. The label's background is
     * tinted red with white text during the countdown, then reset to light gray with black text on
     * finish.
     */
    public static CountDownTimer timerSlot(){
        return new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Drawable background = SlotMachineActivity.tvTimeLeft.getBackground();
                // SRC_ATOP tints the existing background drawable in place and does not replace
                // it.
                background.setColorFilter(getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                SlotMachineActivity.tvTimeLeft.setTextColor(getContext().getResources().getColor(R.color.white));
                @SuppressLint("DefaultLocale") String digit = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                SlotMachineActivity.tvTimeLeft.setText("Time Left : "+digit);
            }

            @Override
            public void onFinish() {
                Drawable background = SlotMachineActivity.tvTimeLeft.getBackground();
                background.setColorFilter(getContext().getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                SlotMachineActivity.tvTimeLeft.setTextColor(getContext().getResources().getColor(R.color.black));
                SlotMachineActivity.tvTimeLeft.setText("Time Left : 00");
            }
        } ;
    }
    /**
     * Turns the given button into a 30-second countdown display. Padding drops to 40 while
     * counting, so "Time Left: NN" fits. On finish the button returns to 80 padding and the text
     * "Spin".
     */
    public static CountDownTimer timerSlotSpin(Button btn){
        return new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setPadding(40,0,40,0);
                btn.setTextColor(getContext().getResources().getColor(R.color.white));
                @SuppressLint("DefaultLocale") String digit = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                btn.setText("Time Left: "+digit);
            }

            @Override
            public void onFinish() {
                btn.setPadding(80,0,80,0);
                btn.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                btn.setText("Spin");
            }
        } ;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
    /**
     * Returns null if called before onCreate.
     */
    public static Context getContext()
    {
        return context;
    }
    public static synchronized MainAppController getInstance() {

        return mInstance;
    }

    /**
     * Installs MultiDex here, before onCreate, so classes in secondary dex files can be loaded
     * during startup.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

}
