/*
 * Shows full-screen interstitial ads from several ad networks, using only static state shared by
 * all callers. LoadInterstitialAd requests a Facebook interstitial for the main slot and a
 * separate StartApp ad for back presses. When a load fails, the main slot falls through
 * IronSource, then a native-ad dialog, then StartApp. The show and navigation methods display
 * whichever ad is ready and run an onInterstitialAdsClose callback when it closes, and each close
 * path also calls LoadInterstitialAd again, so loads chain after shows. LoadInterstitialAd must
 * run first with an Activity context, because the ad objects, mContext and appPrefs are created
 * there.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AllInterstitialAdPriority0 {
    /**
     * Recreated by each loadFBInterstitialAd call. ShowInterstitialAd calls isAdLoaded on it, so
     * LoadInterstitialAd has to have run before any main-slot show.
     */
    public static InterstitialAd ANInterstitialAd;
    /**
     * Main-slot StartApp ad, created only when the native ad reports a load error;
     * ShowInterstitialAd uses it as its third choice.
     */
    private static StartAppAd AMstartAppAd;
    /**
     * True from the start of a back-press load until ShowStartAppWithAlternate consumes it; while
     * it is true, LoadInterstitialAd starts no new back-press load.
     */
    private static boolean BackPressedLoadedFlag;
    /**
     * True while a main-slot request is in flight. While it is set, ChangeActivityWithAds
     * navigates at once and ShowAdsOnCreate does nothing. The Facebook load, both native callbacks
     * and both StartApp results clear it.
     */
    public static boolean FBCreateRequestFlag = false;
    /**
     * Stops a second Facebook load from starting while one is pending or loaded but unshown; every
     * show branch clears it so the next LoadInterstitialAd requests again.
     */
    public static boolean FBCreateLoadedFlag = false;
    public static boolean BackPressedRequestFlag = false;
    /**
     * Tag copied from the caller. The value "Fail" makes every close handler skip both the reload
     * and the callback; any other value is passed back into LoadInterstitialAd on reload.
     */
    public static String FinishTag = "";
    /**
     * Latest context passed to a load or show; used for dialogs, ad objects, reloads and the
     * Activity cast in LoadInterstitialAd.
     */
    public static Context mContext;
    /**
     * Callback of the latest show. Every close path calls it, so it must be assigned before an ad
     * can close.
     */
    public static onInterstitialAdsClose adsListener1;

    /**
     * Rebuilt from the load context on each LoadInterstitialAd call; supplies the Facebook
     * placement key.
     */
    static AppPrefs appPrefs;

    /**
     * Starts a slot's load only when that slot's loaded flag is clear. Repeated calls between
     * shows therefore only refresh mContext and appPrefs.
     */
    public static void LoadInterstitialAd(final Context context, String Finish) {
        mContext = context;
        appPrefs = new AppPrefs(context);


        // The cast throws ClassCastException if the context is not an Activity, so callers must
        // pass one.
        AppEventsLogger.activateApp(((Activity) mContext).getApplication());

        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        // Loading FaceBook Ads
        if (!FBCreateLoadedFlag) {
            Log.e("FBADS", "FB Req");
            // FinishTag changes only when a load actually starts.
            FinishTag = Finish;
            // Both flags are set before the request, so a second call that arrives before the
            // callbacks does not duplicate the load.
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;

            loadFBInterstitialAd();
        }

        // Loading StartApp  On BackPressed
        if (!BackPressedLoadedFlag) {
            Log.e("FBADS", "St Back Req");
            FinishTag = Finish;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;

            StartAppLoadBackPressedAds();
        }

    }

    private static void loadFBInterstitialAd() {
        // Each call replaces the previous Facebook ad object with a new one keyed from
        // preferences.
        ANInterstitialAd = new InterstitialAd(mContext, appPrefs.getBG_Intertitial_KEY());
        InterstitialAdListener ANInterstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override

            public void onInterstitialDismissed(Ad ad) {
                Log.e("FBADS", "Interstitial ad dismissed.");
                // Example: after a show with FinishAct "true", dismissing reloads with "true" and
                // then runs the caller's callback; with "Fail" neither happens.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override

            public void onError(Ad ad, AdError adError) {

                Log.e("FBADS", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // First fallback step. FBCreateRequestFlag stays set here, so navigation goes
                // ahead without ads until a later step clears the flag.
                Call_IronSource_Interstitial(mContext);
            }

            @Override

            public void onAdLoaded(Ad ad) {
                Log.d("FBADS", "Interstitial ad is loaded and ready to be displayed!");
                // Clearing the request flag is what lets ChangeActivityWithAds and ShowAdsOnCreate
                // try to show this ad.
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        ANInterstitialAd.loadAd(
                ANInterstitialAd.buildLoadAdConfig()
                        .withAdListener(ANInterstitialAdListener)
                        .build());

    }

    private static void Call_IronSource_Interstitial(Context context) {
        // The IronSource listener is registered globally before the load. When the ad is ready it
        // is shown at once, without waiting for a ShowInterstitialAd call.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.e("FBADS", "IronSource -Interstitial ad Ready.");
                init(mContext);
                // The "Showing Ads" overlay stays up for 3000 ms; the runnable dismisses it and
                // then shows the interstitial.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            showAds.dismiss();
                            IronSource.showInterstitial();
                            // Clearing the flag lets the next LoadInterstitialAd request a
                            // Facebook ad again.
                            FBCreateLoadedFlag = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);


            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Second fallback step: after IronSource fails to load, the native-ad dialog is
                // tried.
                LoadNativeInterstitialAd();
                Log.e("FBADS", "IronSource -InterstitialAdLoadFailed.=>" + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.e("FBADS", "IronSource -InterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                // Closing the IronSource ad only logs; it triggers neither a reload nor
                // adsListener1.
                Log.e("FBADS", "IronSource -InterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.e("FBADS", "IronSource -InterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.e("FBADS", "IronSource -InterstitialAdShowFailed =>" + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.e("FBADS", "IronSource -Click");
            }
        });

        IronSource.loadInterstitial();

    }

    public static void AMStartAppLoadAds() {
        // Last step of the main-slot fallback chain. Both outcomes clear FBCreateRequestFlag, so
        // navigation starts attempting shows again whether or not an ad arrived.
        AMstartAppAd = new StartAppAd(mContext);
        AMstartAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }
        });
    }

    private static void AMStartAppShowAds() {

        // Reached only from ShowInterstitialAd after isReady() returned true on this object.
        AMstartAppAd.showAd(new AdDisplayListener() {

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ignored) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ignored) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ignored) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ignored) {
                // A failed display is handled like a close, so the caller's navigation still runs.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }


    private static void OurThemeAd(Context mContext) {
        // Last resort when no ad is ready: the callback runs at once.
        adsListener1.onAdsClose();
    }


    /**
     * Does nothing unless a load was started and not yet consumed. Otherwise it tries, in order:
     * the Facebook ad, the native ad (NativeAddLoaded == 1), the StartApp ad, and the direct
     * callback. Each branch clears FBCreateLoadedFlag; the direct callback first starts a reload,
     * as closing an ad does.
     */
    public static void ShowInterstitialAd(Context context, String FinishAct, onInterstitialAdsClose AdsClose) {

        // Stored so the delayed runnable, the close handlers and the reloads all use the current
        // screen.
        mContext = context;
        // Checking Fb Ads
        if (FBCreateLoadedFlag) {
            try {
                // Assigned before any branch, so whichever ad closes calls this caller's callback.
                adsListener1 = AdsClose;
                if (ANInterstitialAd.isAdLoaded()) {
                    try {
                        init(mContext);
                        Handler handler = new Handler();
                        // FinishTag is assigned only when the delayed runnable runs, just before
                        // the ad is shown, so onInterstitialDismissed reads the tag of this show.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    showAds.dismiss();
                                    FinishTag = FinishAct;
                                    ANInterstitialAd.show();
                                    FBCreateLoadedFlag = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3000);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AllAdsKeyPlace.NativeAddLoaded == 1) {
                    FinishTag = FinishAct;
                    FBCreateLoadedFlag = false;
                    ShowNativeInterstitialAd();
                } else if (AMstartAppAd.isReady()) {
                    FBCreateLoadedFlag = false;
                    FinishTag = FinishAct;
                    AMStartAppShowAds();
                } else {
                    FBCreateLoadedFlag = false;
                    FinishTag = FinishAct;
                    LoadInterstitialAd(mContext, FinishTag);
                    OurThemeAd(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    static Dialog showAds;

    private static void init(Context context) {
        // Each call builds and shows a new overlay, replacing showAds; the caller's delayed
        // runnable is what dismisses it. A back press can cancel it, but a touch outside cannot.
        showAds = new Dialog(context, R.style.Transparent);
        showAds.setContentView(R.layout.showads);
        showAds.setCanceledOnTouchOutside(false);
        showAds.setCancelable(true);


        TextView txtTop = showAds.findViewById(R.id.title);
        txtTop.setText("Showing Ads");

        showAds.show();
    }

    /**
     * Shows a main-slot ad and navigates when it closes, unless a request is still in flight, in
     * which case it navigates at once. Only "true", "True" or "TRUE" finish the current activity,
     * so "tRue" does not. FinishAct also becomes FinishTag, so "Fail" makes the close handlers
     * skip the callback and no navigation follows.
     */
    public static void ChangeActivityWithAds(final Activity activity, final Class ActivityChange, final String FinishAct)
    {
        if (!FBCreateRequestFlag) {
            ShowInterstitialAd(activity, FinishAct, new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    activity.startActivity(new Intent(activity,ActivityChange));
                    if (FinishAct.equals("true") || FinishAct.equals("True") || FinishAct.equals("TRUE")) {
                        activity.finish();
                    }
                }
            });

        } else {
            activity.startActivity(new Intent(activity,ActivityChange));
            if (FinishAct.equals("true") || FinishAct.equals("True") || FinishAct.equals("TRUE")) {
                activity.finish();
            }
        }
    }

    public static void ChangeActivityWithoutAds(Activity activity, Class ActivityChange, String FinishAct ) {
        // Plain navigation that touches no ad state.
        activity.startActivity(new Intent(activity,ActivityChange));
        if (FinishAct.equals("true") || FinishAct.equals("True") || FinishAct.equals("TRUE")) {
            activity.finish();
        }

    }

    /**
     * Back-press counterpart of ShowInterstitialAd. Unlike it, this method always reaches the
     * callback: immediately when nothing is loaded or ready, otherwise after the StartApp ad
     * closes.
     */
    private static void ShowStartAppWithAlternate(Context context, String flag, onInterstitialAdsClose AdsClose) {
        mContext = context;
        if (BackPressedLoadedFlag) {
            try {
                adsListener1 = AdsClose;

                if (startAppAdBackPressed.isReady()) {
                    FinishTag = flag;
                    // Clearing the flag before the show lets the reload in the close handler
                    // request a new back-press ad.
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                } else {
                    FinishTag = flag;
                    BackPressedLoadedFlag = false;
                    adsListener1.onAdsClose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FinishTag = flag;
            BackPressedLoadedFlag = false;
            adsListener1 = AdsClose;
            adsListener1.onAdsClose();
        }
    }

    public static void BackPressWithAlternate(Activity activity) {
        // While the back-press request is in flight, the activity finishes directly. Otherwise the
        // tag "false" lets the close handler reload and then finish the activity.
        if (!BackPressedRequestFlag) {
            ShowStartAppWithAlternate(activity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    activity.finish();
                }
            });
        } else {
            activity.finish();
        }
    }

    public static void ShowAdsOnCreate(Context context) {
        // Shows a main-slot ad with an empty callback; the tag "false" still makes closing the ad
        // trigger a reload.
        if (!FBCreateRequestFlag) {
            ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                }
            });
        }
    }

    private static StartAppAd startAppAdBackPressed;

    private static void StartAppLoadBackPressedAds() {
        startAppAdBackPressed = new StartAppAd(mContext);

        // Both outcomes clear BackPressedRequestFlag, so BackPressWithAlternate stops bypassing
        // the ad path once the request settles.
        startAppAdBackPressed.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }
        });
    }

    private static void StartAppBackPressedShowAds() {
        startAppAdBackPressed.showAd(new AdDisplayListener() {

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ignored) {

                // Reload happens before the callback. Because BackPressedLoadedFlag was cleared
                // before the show, this reload requests a new back-press ad.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ignored) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ignored) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ignored) {

                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    public static void LoadNativeInterstitialAd()
    {
        try {
            // This dialog gets listeners but is never shown here. Its loaded callback ends the
            // fallback chain by clearing the request flag, and its error callback passes control
            // on to StartApp.
            NativeAdsInterstitialAds nativeAdsInterstitialAds = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            nativeAdsInterstitialAds.setCanceledOnTouchOutside(false);
            nativeAdsInterstitialAds.setAnimationEnable(true);
            nativeAdsInterstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    AMStartAppLoadAds();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void ShowNativeInterstitialAd() {
        try {
            // Second dialog, built for display. The close button and the back key share one
            // teardown: dismiss, reset NativeAddLoaded, destroy the static nativeAd if it is
            // loaded, then reload and call back.
            final NativeAdsInterstitialAds nativeAdsInterstitialAds = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            nativeAdsInterstitialAds.setCanceledOnTouchOutside(false);
            nativeAdsInterstitialAds.setAnimationEnable(true);
            nativeAdsInterstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            nativeAdsInterstitialAds.setOnCloseListener(new NativeAdsInterstitialAds.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    nativeAdsInterstitialAds.dismiss();
                    // Resetting to 0 keeps ShowInterstitialAd off the native branch until the flag
                    // is set to 1 again.
                    AllAdsKeyPlace.NativeAddLoaded = 0;
                    if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
                        NativeAdsInterstitialAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }

                }
            });
            nativeAdsInterstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Acting only on ACTION_UP runs the teardown once per press instead of
                            // on both the key down and the key up.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                nativeAdsInterstitialAds.dismiss();
                                AllAdsKeyPlace.NativeAddLoaded = 0;
                                if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
                                    NativeAdsInterstitialAds.nativeAd.destroy();
                                }
                                if (!FinishTag.equals("Fail")) {
                                    LoadInterstitialAd(mContext, FinishTag);
                                    adsListener1.onAdsClose();
                                }

                            }
                            // Returning false leaves the key event unconsumed, so the dialog's own
                            // back handling also runs.
                            return false;
                    }
                    return false;
                }
            });
            nativeAdsInterstitialAds.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
