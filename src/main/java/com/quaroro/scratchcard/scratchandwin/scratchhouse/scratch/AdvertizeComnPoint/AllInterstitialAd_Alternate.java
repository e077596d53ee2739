/*
 * Manages three interstitial slots that share static state: a StartApp slot, a Facebook slot and a
 * back-press StartApp slot. The Facebook slot falls back on load failure to IronSource, then to a
 * native interstitial dialog, then to a second StartApp ad. LoadInterstitialAd must run first,
 * because it sets mContext and appPrefs and starts a load for each slot whose loaded flag is
 * false. Each slot's request flag stays true until its load reports success or failure. A show
 * method consumes a slot by clearing its loaded flag. Every close handler calls LoadInterstitialAd
 * to refill the slot, then calls the one shared adsListener1. ChangeActivityWithAds picks the
 * Facebook or StartApp slot by the parity of AllAdsKeyPlace.AdsCounter.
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

import com.facebook.FacebookSdk;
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

public class AllInterstitialAd_Alternate {
    /**
     * Last context handed to a load or show entry point; all loaders and close handlers use it, so
     * a later call replaces it for every slot.
     */
    public static Context mContext;
    /**
     * Replaced by a fresh instance on each loadFBInterstitialAd call; ShowFBInterstitialAd checks
     * and shows whichever instance is current.
     */
    public static InterstitialAd ANInterstitialAd;
    private static com.google.android.gms.ads.InterstitialAd Google_Interstitial;

    /**
     * True from the start of the StartApp slot load until onReceiveAd or onFailedToReceiveAd;
     * while it is true, the odd-counter branch of ChangeActivityWithAds skips the ad.
     */
    public static boolean RequestFlag;
    /**
     * Set when a StartApp slot load is started and cleared when ShowAdMobInterstitialAd consumes
     * the slot; LoadInterstitialAd starts a new load only while it is false.
     */
    public static boolean LoadedFlag;

    /**
     * Facebook-slot request flag, cleared by a Facebook onAdLoaded, by either native-dialog
     * listener or by either outcome of FBStartAppLoadAds.
     */
    public static boolean FBCreateRequestFlag;
    /**
     * Set when a Facebook load starts and cleared when ShowFBInterstitialAd or the IronSource
     * ready path consumes the slot.
     */
    public static boolean FBCreateLoadedFlag;
    public static boolean BackPressedRequestFlag;
    private static boolean BackPressedLoadedFlag;

    private static StartAppAd AMstartAppAd;
    private static StartAppAd FBstartAppAd;
    /**
     * Transparent "Showing Ads" dialog built by init; the delayed runnables dismiss it after 3000
     * ms, just before the real ad is shown.
     */
    static Dialog showAds;
    private static StartAppAd startAppAdBackPressed;
    /**
     * Every close handler compares it with "Fail"; that value skips both the reload and the close
     * callback.
     */
    public static String FinishTag ="";
    /**
     * One listener shared by all slots; each show call overwrites it, so only the most recent
     * caller's callback runs when any ad closes.
     */
    public static onInterstitialAdsClose adsListener1;
    /**
     * Created in LoadInterstitialAd; loadFBInterstitialAd reads the Facebook interstitial key from
     * it, so it depends on that call having run first.
     */
    static AppPrefs appPrefs;

    /**
     * Each of the three blocks acts only when its loaded flag is false. A repeat call while ads
     * are pending or unshown starts nothing new for those slots, but the SDK setup lines run on
     * every call.
     */
    public static void LoadInterstitialAd(Context mContext, String finish) {
        AllInterstitialAd_Alternate.mContext = mContext;

        appPrefs = new AppPrefs(mContext);
        FacebookSdk.setApplicationId(appPrefs.getBG_AppID());
        FacebookSdk.sdkInitialize(mContext);
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        AppEventsLogger.activateApp(((Activity) mContext).getApplication());
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        // Both flags go true before the load starts; RequestFlag drops on either load outcome,
        // while LoadedFlag waits for ShowAdMobInterstitialAd.
        if (!LoadedFlag) {
            FinishTag = finish;
            LoadedFlag = true;
            RequestFlag = true;
            AMStartAppLoadAds();
        }

        if (!FBCreateLoadedFlag) {
            // A previous Facebook ad is destroyed only if it finished loading; a failure here is
            // logged and the new load still proceeds.
            try {
                if (ANInterstitialAd != null && ANInterstitialAd.isAdLoaded()) {
                    ANInterstitialAd.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FinishTag = finish;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;
            loadFBInterstitialAd();
        }

        if (!BackPressedLoadedFlag) {
            Log.e("Ads", "St Back Req");
            FinishTag = finish;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;
            StartAppLoadBackPressedAds();
        }
    }

    /**
     * Builds a new Facebook interstitial each time and stores it in the shared static field. A
     * load error falls through to the IronSource interstitial, as in AllInterstitialAdPriority0.
     */
    private static void loadFBInterstitialAd() {

        ANInterstitialAd = new InterstitialAd(mContext, appPrefs.getBG_Intertitial_KEY());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FBADS", "Interstitial ad dismissed.");
                // Runs after the ad shown by ShowFBInterstitialAd closes. By then
                // FBCreateLoadedFlag is false, so LoadInterstitialAd starts a fresh Facebook load
                // before the caller is notified.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FBADS", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A Facebook load failure leaves FBCreateRequestFlag unchanged and hands off to
                // IronSource, which then drives the rest of the fallback chain.
                Call_IronSource_Interstitial(mContext);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBADS", "Interstitial ad is loaded and ready to be displayed!");
                // Clearing the request flag is what lets ChangeActivityWithAds and ShowAdsOnCreate
                // call ShowFBInterstitialAd.
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        ANInterstitialAd.loadAd(ANInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    /**
     * Registers a listener and then starts the load, so every callback of this load reaches the
     * listener. When the ad is ready it shows itself without waiting for a show call. On failure
     * it starts the native interstitial path. Its close callback only logs, so adsListener1 is not
     * called from here.
     */
    private static void Call_IronSource_Interstitial(Context context) {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.e("FBADS","IronSource -Interstitial ad Ready.");
                // Show the ad
                init(mContext);
                // Same 3000 ms "Showing Ads" delay as the Facebook path; clearing
                // FBCreateLoadedFlag lets the next LoadInterstitialAd refill the Facebook slot.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showAds.dismiss();
                            IronSource.showInterstitial();
                            FBCreateLoadedFlag = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                LoadNativeInterstitialAd();
                Log.e("FBADS","IronSource -InterstitialAdLoadFailed.=>"+ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.e("FBADS","IronSource -InterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.e("FBADS","IronSource -InterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.e("FBADS","IronSource -InterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.e("FBADS","IronSource -InterstitialAdShowFailed =>"+ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.e("FBADS","IronSource -Click");
            }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Both outcomes clear RequestFlag, so a failed load still lets ShowAdMobInterstitialAd run; it
     * then finds isReady false and takes the immediate-close branch.
     */
    private static void AMStartAppLoadAds() {
        AMstartAppAd = new StartAppAd(mContext);
        AMstartAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                RequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                RequestFlag = false;
            }
        });
    }

    private static void AMStartAppShowAds() {
        // Hidden and not-displayed are handled the same way, so the caller is notified whether or
        // not the ad actually appeared.
        AMstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ignored) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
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
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }

            }
        });
    }

    /**
     * No ad is shown; the shared close callback fires at once. The context parameter is not read.
     */
    private static void OurThemeAd(Context mContext) {
        adsListener1.onAdsClose();
    }

    /**
     * The last Facebook-slot fallback, reached from the native dialog's error listener. Either
     * outcome clears FBCreateRequestFlag, so ShowFBInterstitialAd can then try isReady.
     */
    public static void FBStartAppLoadAds() {
        FBstartAppAd = new StartAppAd(mContext);
        FBstartAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
                Log.e("Start-Alt", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start-Alt", "onFailedToReceiveAd");
                FBCreateRequestFlag = false;
            }
        });
    }

    private static void FBStartAppShowAds() {
        FBstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ignored) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }

            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ignored) {
                Log.e("Start-Alt", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ignored) {
                Log.e("Start-Alt", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ignored) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }

            }
        });
    }

    /**
     * Does nothing unless a load has been started (LoadedFlag). In that case neither the listener
     * nor the callback is used. Otherwise it consumes the slot: the StartApp ad is shown if ready,
     * or the close callback fires straight away after a reload. Either way AdsCounter goes up by one.
     */
    public void ShowAdMobInterstitialAd(final Context mContext, final String finish, onInterstitialAdsClose listener) {
        AllInterstitialAd_Alternate.mContext = mContext;
        if (LoadedFlag) {
            try {
                adsListener1 = listener;
                // Both branches clear LoadedFlag before acting. In the not-ready branch,
                // LoadInterstitialAd therefore starts a fresh StartApp load before the callback
                // fires.
                if (AMstartAppAd.isReady())
                {
                    LoadedFlag = false;
                    FinishTag = finish;

                    AMStartAppShowAds();
                }
                else {
                    LoadedFlag = false;
                    FinishTag = finish;
                    LoadInterstitialAd(mContext, FinishTag);

                    OurThemeAd(mContext);
                }
                // The counter rises in both branches, which flips the parity ChangeActivityWithAds
                // reads: at 3 (odd) this slot is used, and the next call sees 4 and tries
                // Facebook.
                AllAdsKeyPlace.AdsCounter++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fallback order: loaded Facebook ad, then the native interstitial when NativeAddLoaded is 1,
     * then the StartApp ad, then an immediate close callback after a reload. Every branch except the
     * delayed one clears FBCreateLoadedFlag at once.
     */
    public void ShowFBInterstitialAd(final Context mContext, final String finish,onInterstitialAdsClose listener) {
        AllInterstitialAd_Alternate.mContext = mContext;
        if (FBCreateLoadedFlag) {
            adsListener1 = listener;
            // FBCreateLoadedFlag stays true until the runnable runs show() 3000 ms later, while
            // AdsCounter is incremented at once below.
            if (ANInterstitialAd.isAdLoaded()) {
                init(mContext);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showAds.dismiss();
                            FinishTag = finish;
                            ANInterstitialAd.show();
                            FBCreateLoadedFlag = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            }
            else if(AllAdsKeyPlace.NativeAddLoaded==1)
            {
                FBCreateLoadedFlag = false;
                FinishTag = finish;
                ShowNativeInterstitialAd();
            }
            else if (FBstartAppAd.isReady())
            {
                FBCreateLoadedFlag = false;
                FinishTag = finish;
                FBStartAppShowAds();
            } else {
                FBCreateLoadedFlag = false;
                FinishTag = finish;
                // Reload comes before OurThemeAd, so the Facebook slot is already reloading when
                // the caller's callback runs.
                LoadInterstitialAd(mContext, FinishTag);
                OurThemeAd(mContext);
            }
            AllAdsKeyPlace.AdsCounter++;
        }

    }

    /**
     * Builds a new dialog on each call and stores it in showAds. Back can cancel it but a touch
     * outside cannot; a pending runnable dismisses whatever dialog showAds holds when it fires.
     */
    private static void init(Context context) {
        showAds = new Dialog(context, R.style.Transparent);
        showAds.setContentView(R.layout.showads);
        showAds.setCanceledOnTouchOutside(false);
        showAds.setCancelable(true);
        TextView title = showAds.findViewById(R.id.title);
        title.setText("Showing Ads");
        showAds.show();
    }

    /**
     * An even counter selects the Facebook slot and an odd one the StartApp slot. If that slot's
     * request is still pending, it navigates at once without an ad. Otherwise navigation runs
     * inside the close callback, so it happens only when the show method invokes that callback.
     */
    public void ChangeActivityWithAds(final Activity activity, final Class cls, final String finish) {
        if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
            if (!FBCreateRequestFlag) {
                ShowFBInterstitialAd(activity,"false",new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        activity.startActivity(new Intent(activity, cls));
                        // Only the exact spellings "true", "True" and "TRUE" finish the current
                        // activity; "tRue" or "yes" leave it open.
                        if (finish.equals("true") || finish.equals("True") || finish.equals("TRUE")) {
                            activity.finish();
                        }
                    }
                });
            }
            else {
                activity.startActivity(new Intent(activity, cls));
                if (finish.equals("true") || finish.equals("True") || finish.equals("TRUE")) {
                    activity.finish();
                }
            }

        } else {
            if (!RequestFlag) {
                ShowAdMobInterstitialAd(activity,"false",new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        activity.startActivity(new Intent(activity, cls));
                        if (finish.equals("true") || finish.equals("True") || finish.equals("TRUE")) {
                            activity.finish();
                        }
                    }
                });
            }
            else {
                activity.startActivity(new Intent(activity, cls));
                if (finish.equals("true") || finish.equals("True") || finish.equals("TRUE")) {
                    activity.finish();
                }
            }

        }
    }

    /**
     * Same parity choice as ChangeActivityWithAds but with an empty callback; when the chosen
     * slot's request is pending, nothing is shown.
     */
    public void ShowAdsOnCreate(final Context context ) {
        if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
            if (!FBCreateRequestFlag) {
                ShowFBInterstitialAd(context, "false",new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {

                    }
                });
            }
        } else {
            if (!RequestFlag) {
                ShowAdMobInterstitialAd(context,"false",new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {

                    }
                });
            }
        }
    }

    /**
     * Same navigation and finish rule as the ad paths, with no slot or counter touched.
     */
    public void ChangeActivityWithoutAds(Activity activity, Class cls, String finish) {
        activity.startActivity(new Intent(activity, cls));
        if (finish.equals("true") || finish.equals("True") || finish.equals("TRUE")) {
            activity.finish();
        }
    }

    /**
     * Shows the back-press ad if the slot is loaded and ready. In every other branch it clears the
     * slot and calls adsListener1 at once, so the caller still gets its close signal. It does not
     * change AdsCounter.
     */
    private static void ShowStartAppWithAlternate(Context context, String finish, onInterstitialAdsClose listener) {

        mContext = context;
        if (BackPressedLoadedFlag) {
            try {
                adsListener1 = listener;
                if (startAppAdBackPressed.isReady()) {
                    FinishTag = finish;
                    BackPressedLoadedFlag = false;

                    StartAppBackPressedShowAds();
                } else {
                    FinishTag = finish;
                    BackPressedLoadedFlag = false;
                    adsListener1.onAdsClose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            FinishTag = finish;
            BackPressedLoadedFlag = false;
            adsListener1.onAdsClose();
        }
    }

    /**
     * While the back-press load is still pending, the activity finishes immediately; otherwise
     * finishing is deferred to the close callback.
     */
    public void BackPressWithAlternate(final Activity activity) {
        if (!BackPressedRequestFlag) {
            ShowStartAppWithAlternate(activity,"false",new onInterstitialAdsClose() {

                @Override
                public void onAdsClose() {
                    activity.finish();
                }
            });

        }  else {
            activity.finish();
        }
    }

    /**
     * Uses loadAd without an AdMode, unlike the other two StartApp slots; either outcome clears
     * BackPressedRequestFlag.
     */
    private static void StartAppLoadBackPressedAds() {
        startAppAdBackPressed = new StartAppAd(mContext);
        startAppAdBackPressed.loadAd(new AdEventListener() {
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
                // BackPressedLoadedFlag was cleared before showing, so this LoadInterstitialAd
                // call starts the next back-press load before the activity is finished.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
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
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    /**
     * Builds a native interstitial dialog only to attach load listeners; this method never shows
     * it. A loaded event clears FBCreateRequestFlag, and an error chains to the StartApp
     * Facebook-slot load.
     */
    public static void LoadNativeInterstitialAd() {
        try {
            NativeAdsInterstitialAds interstitialAds = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBStartAppLoadAds();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a new native dialog. Its listeners only clear FBCreateRequestFlag, whether
     * the load succeeds or fails. Closing through the button or the back key resets
     * NativeAddLoaded, destroys the shared nativeAd if loaded, then reloads and notifies.
     */
    private static void ShowNativeInterstitialAd() {
        try {
            NativeAdsInterstitialAds interstitialAds = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            interstitialAds.setOnCloseListener(new NativeAdsInterstitialAds.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    interstitialAds.dismiss();
                    AllAdsKeyPlace.NativeAddLoaded = 0;
                    // The native ad is read through a static field of NativeAdsInterstitialAds and
                    // checked before destroy, so an ad that never loaded is left as it is.
                    if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
                        NativeAdsInterstitialAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
            });
            interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only ACTION_UP is handled, so one back press closes the dialog once rather
                    // than once each for the down and up events.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        interstitialAds.dismiss();
                        AllAdsKeyPlace.NativeAddLoaded = 0;
                        if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
                            NativeAdsInterstitialAds.nativeAd.destroy();
                        }
                        if (!FinishTag.equals("Fail")) {
                            LoadInterstitialAd(mContext, FinishTag);
                            adsListener1.onAdsClose();
                        }
                    }
                    // Returning false leaves the key event unconsumed, so the dialog's default
                    // back handling still runs after the dismiss.
                    return false;
                }
            });

            interstitialAds.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
