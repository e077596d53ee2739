/*
 * Holds ad network identifiers and counters as static fields, and routes interstitial and
 * screen-change requests to one of two implementations. Each routing method builds a new AppPrefs
 * and picks AllInterstitialAd_Alternate when getAlterNetInter() is exactly "Yes", otherwise
 * AllInterstitialAdPriority0. The alternate class is used through a new instance per call, the
 * other through static methods.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint;

import android.app.Activity;
import android.content.Context;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class AllAdsKeyPlace {

    public static int AdsCounter;
    public static int NativeAddLoaded;
    /**
     * Static call counter for ShowInterstitialAdsOnCreate1; it lasts for the whole process and is
     * only ever incremented in this class.
     */
    public static int NativeAddLoaded1;

    public static String ADS_ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String ADS_ADMOB_Interstitial_ID = "ca-app-pub-3940256099942544/1033173712";
    public static String ADS_ADMOB_NATIVE_ID= "ca-app-pub-3940256099942544/2247696110";
    public static String ADS_ADMOb_RewordVider = "ca-app-pub-3940256099942544/5224354917";
    public static String ADmob_Appid = "ca-app-pub-3940256099942544~3347511713";


    public static final String FB_rewardedVideoID = "YOUR_FB_REWARDED_VIDEO_PLACEMENT_ID";
    public static final String FB_MEDIUM_RECTANGLE = "YOUR_FB_MEDIUM_RECTANGLE_PLACEMENT_ID";
    public static final String FB_App_ID = "YOUR_FB_APP_ID";
    public static final String FB_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String FB_NATIVE = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static final String FB_NATIVE_BANNER = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String TestDeviceFB = "YOUR_FB_TEST_DEVICE_ID";


    public static String StartAppAds = "YOUR_STARTAPP_APP_ID";

    public static final String IronSourceApp_Key = "YOUR_IRONSOURCE_APP_KEY";

    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    public static String BaseURL= "https://backend.example/api/";


    /**
     * Pool of interstitial placements that FB_INTERSTITIAL draws from; it must stay non-empty.
     */
    public static String[] ADS_FACEBOOK_FULLSCREEN_ID = {
            "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_1",
            "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_2",
            "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_3"};

    /**
     * Picks one entry uniformly at random: with three entries, nextInt(3) yields index 0, 1 or 2.
     * An empty array would make nextInt throw.
     */
    public static String FB_INTERSTITIAL() {
        Random r = new Random();
        int n = r.nextInt(ADS_FACEBOOK_FULLSCREEN_ID.length);
        return ADS_FACEBOOK_FULLSCREEN_ID[n];
    }

    /**
     * Starts the StartApp SDK with the StartAppAds id, then turns off its splash screen and its
     * automatic interstitials.
     */
    public static void StartAppSDKInit(Context context) {
        StartAppSDK.init(context, StartAppAds, true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
    }

    public static void LoadInterstitialAds(Context context) {

        // The match is exact and case-sensitive, so "yes", an empty value or any other text
        // selects the priority implementation.
        if(new AppPrefs(context).getAlterNetInter().equals("Yes"))
        {
            AllInterstitialAd_Alternate.LoadInterstitialAd(context, "Fail");
        }
        else
        {
            AllInterstitialAdPriority0.LoadInterstitialAd(context, "Fail");
        }
    }

    public static void ShowInterstitialAdsOnCreate(Context context) {
        if(new AppPrefs(context).getAlterNetInter().equals("Yes"))
        {
            new AllInterstitialAd_Alternate().ShowAdsOnCreate(context);
        }
        else
        {
            AllInterstitialAdPriority0.ShowAdsOnCreate(context);
        }

    }

    public static void ShowInterstitialAdsOnCreate1(Context context) {
        AppPrefs appPrefs = new AppPrefs(context);
        NativeAddLoaded1++;
        // Shows an ad only on every Nth call, where N is the stored counter text: with "3", calls
        // 3, 6 and 9 show. A stored "0" throws ArithmeticException and non-numeric text throws
        // NumberFormatException, and neither is caught here.
        if (NativeAddLoaded1 % Integer.parseInt(appPrefs.getInterstitialConumter()) == 0) {
            if (appPrefs.getAlterNetInter().equals("Yes")) {
                new AllInterstitialAd_Alternate().ShowAdsOnCreate(context);
            } else {
                AllInterstitialAdPriority0.ShowAdsOnCreate(context);
            }
        }
    }

    /**
     * Passes the activity, target class and bindActivityName unchanged to the chosen
     * implementation's ChangeActivityWithAds.
     */
    public static void ShowInterstitialAds(Activity context, Class mClass, String bindActivityName) {

        if(new AppPrefs(context).getAlterNetInter().equals("Yes"))
        {
            new AllInterstitialAd_Alternate().ChangeActivityWithAds(context, mClass, bindActivityName);
        }
        else
        {
            AllInterstitialAdPriority0.ChangeActivityWithAds(context, mClass, bindActivityName);
        }
    }

    /**
     * Uses the same preference check as ShowInterstitialAds, so changing getAlterNetInter() moves
     * both paths to the other implementation together.
     */
    public static void ChangeActivity(Activity context, Class mClass, String bindActivityName) {
        if(new AppPrefs(context).getAlterNetInter().equals("Yes"))
        {
            new AllInterstitialAd_Alternate().ChangeActivityWithoutAds(context, mClass, bindActivityName);
        }
        else
        {
            AllInterstitialAdPriority0.ChangeActivityWithoutAds(context, mClass, bindActivityName);
        }

    }

    /**
     * Back presses are routed the same way, checking a newly built AppPrefs on every press.
     */
    public static void BackPressWithAlternate(Activity context) {
        if (new AppPrefs(context).getAlterNetInter().equals("Yes")) {
            new AllInterstitialAd_Alternate().BackPressWithAlternate(context);
        } else {
            AllInterstitialAdPriority0.BackPressWithAlternate(context);
        }
    }
}
