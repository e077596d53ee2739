/*
 * Static helpers for the "UserData" SharedPreferences file, plus small UI utilities for
 * animations, sound, the toolbar, network checks and a progress dialog. sharedPreferences(name)
 * reopens the file through MainAppController's context and caches it in _sharedPreferences.
 * editor, editorClear, getLong and putLong use that cached handle, so sharedPreferences() or one
 * of the named getters must run first. Counters are stored as strings, and each getter chooses its
 * own default for a missing key.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

public class PrefMethods {
    /**
     * The handle most recently opened by sharedPreferences(). It is null until the first such
     * call.
     */
    public static SharedPreferences _sharedPreferences;
    /**
     * One dialog is shared by progressDialogShow and progressDialogClose. A second show replaces
     * the reference, so close then reaches only the newest dialog.
     */
    static ProgressDialog progressDialog;

    public PrefMethods(Activity activity) {

    }

    public static SharedPreferences sharedPreferences(String name) {
        _sharedPreferences = MainAppController.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return _sharedPreferences;
    }

    /**
     * Writes to whichever file was opened last. commit() is synchronous, so the value is on disk
     * before this returns.
     */
    public static SharedPreferences.Editor editor(String key, String value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        return editor;
    }

    /**
     * Scales by the screen density: 16 dp at density 2.0 gives 32 px.
     */
    public static float dipToPx(Context context,  float valueInDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return valueInDp * displayMetrics.density;
    }

    /**
     * Removes every key from the last-opened file, not only "UserData".
     */
    public static SharedPreferences.Editor editorClear() {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.clear();
        editor.commit();
        return editor;
    }

    public static long getLong(String key, long defaultValue) {
        return _sharedPreferences.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        // apply() saves asynchronously, unlike the commit() calls elsewhere in this class.
        _sharedPreferences.edit().putLong(key, value).apply();
    }

    public static String getPoints(String key) {
        return sharedPreferences("UserData").getString(key, "0");
    }

    public static String getPoints() {
        return sharedPreferences("UserData").getString("point", "0");
    }

    public static String getSpin() {
        return sharedPreferences("UserData").getString("spin", "0");
    }

    public static String getSlot() {
        // Defaults to "5", the same value MainAppController seeds, while the other counters
        // default to "0".
        return sharedPreferences("UserData").getString("slot", "5");
    }
    public static String getbirthDate() {
        return sharedPreferences("UserData").getString("birthDate", "0");
    }

    public static String getRateUs() {
        return sharedPreferences("UserData").getString("rateus", "0");
    }

    public static String getSpinCount() {
        return sharedPreferences("UserData").getString("spinCount", "0");
    }

    public static String getVideoCount() {
        return sharedPreferences("UserData").getString("videoCount", "0");
    }
    public static String getNumber() {
        return sharedPreferences("UserData").getString("mobile", "0");
    }

    public static String getEmail() {
        return sharedPreferences("UserData").getString("email", "");
    }

    public static String getRefCode() {
        return sharedPreferences("UserData").getString("refCode", "");
    }

    public static String getName() {
        return sharedPreferences("UserData").getString("name", "0");
    }

    public static String getUserID() {
        return sharedPreferences("UserData").getString("userID", "");
    }

    public static String getAccessToken() {
        return sharedPreferences("UserData").getString("accessToken", "");
    }

    public static String getPicture() {
        return sharedPreferences("UserData").getString("picture", "");
    }

    /**
     * The photo is stored as a Base64 string. A missing or empty value returns null without
     * decoding. Otherwise the bytes are decoded with BitmapFactory, which returns null if they are
     * not an image.
     */
    public static Bitmap getPhoto() {
        byte[] photoBytes;
        String encodedString = sharedPreferences("UserData").getString("photo", "");
        if (encodedString.equalsIgnoreCase("")) {
            return null;
        } else {
            photoBytes = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        }
    }

    public static String getScratch() {
        return sharedPreferences("UserData").getString("scratch", "0");
    }
    public static String getScratchCount() {
        return sharedPreferences("UserData").getString("scratchCount", "0");
    }

    public static String getScratchBySpin() {
        return sharedPreferences("UserData").getString("scratchBySpin", "0");
    }
    public static String getSlotCount() {
        return sharedPreferences("UserData").getString("slotCount", "0");
    }
    /**
     * Stores one boolean per day name. getDay returns false for any name never set or removed with
     * removeDay.
     */
    public static void setDay(String dayName, boolean isChecked) {
        SharedPreferences.Editor editor = sharedPreferences("UserData").edit();
        editor.putBoolean(dayName, isChecked);
        editor.commit();
    }

    public static boolean getDay(String dayName){
        return sharedPreferences("UserData").getBoolean(dayName, false);
    }

    public static void removeDay(String key) {
        SharedPreferences.Editor editor = sharedPreferences("UserData").edit();
        editor.remove(key);
        editor.commit();
    }

    public static String getCheckInDate() {
        return sharedPreferences("UserData").getString("checkInDate", "0");
    }

    public static String getTempPoint() {
        return sharedPreferences("UserData").getString("tempPoint", "0");
    }

    public static void bounceContinue(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(MainAppController.getContext(), R.anim.bounce_click_continue);
        view.startAnimation(myAnim);
    }
    public static void bounceClick(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(MainAppController.getContext(), R.anim.bounce_click);
        // Replaces the animation's own interpolator with a strongly damped bounce: amplitude 0.1
        // and frequency 10.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 10);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }
    /**
     * Plays a raw sound resource once through a new MediaPlayer. The completion listener stops and
     * releases the player so it is freed after playback.
     */
    public static void musicPlayer(int id)
    {
        MediaPlayer mp = MediaPlayer.create(MainAppController.getContext(),id);
        mp.setLooping(false);
        mp.setVolume(100,100);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                mp.stop();
                mp.release();
            }
        });
    }
    /**
     * Expects the activity layout to contain a toolbar with the ids looked up here. The back
     * button finishes the activity and plays the slide-out-right transition.
     */
    public static Toolbar toolbar(Activity activity, String title,boolean showPoints) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        LinearLayout llPoint=toolbar.findViewById(R.id.llPoint);
        TextView tvPoint=toolbar.findViewById(R.id.tvPointToolbar);
        ImageView imgBack=toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
            }
        });
        tvTitle.setText(title);
        // The flag only controls whether the points badge is shown. The back button always
        // finishes the activity.
        if (showPoints){
            // The badge is only ever made visible here and is never hidden, so with showPoints
            // false it keeps whatever visibility the layout gives it.
            llPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(getPoints());
        }
        return toolbar;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the
     * connectivity service is unavailable or no network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] netInfos = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfos) {
                if (ni.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }

        return false;
    }


    /**
     * The dialog cannot be cancelled by a back press or an outside touch, so only
     * progressDialogClose() removes it.
     */
    public static void progressDialogShow(Activity activity) {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void progressDialogClose() {
        try {
            // If no dialog was ever shown, progressDialog is null and the resulting exception is
            // caught and logged.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
