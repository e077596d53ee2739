// Stand-in for the IronSource mediation SDK. Interstitial: a load answers on the main looper
// with ready, or with a load failure while failLoads is set; showing reports opened, show
// succeeded, then closed. Rewarded video: setting the listener reports its availability (false
// while failLoads is set); showing reports opened, started, ended, rewarded, then closed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Static fields hold one listener and one ready flag per ad type, and loads and shows post their
 * callbacks to the main looper. Each show clears the ready flag, so a second show reports a show
 * failure until the next interstitial load, or for rewarded video until the listener is set again.
 */
public class IronSource {
    public enum AD_UNIT {
        OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER
    }

    public static boolean failLoads;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Does nothing here, unlike the real SDK, which starts the given ad units for the app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        // The stand-in does not watch the network.
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (failLoads) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"));
            } else {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static void showInterstitial() {
        boolean shown = interstitialReady;
        interstitialReady = false;
        post(() -> {
            if (shown) {
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            } else {
                interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ad ready"));
            }
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        post(() -> {
            rewardedVideoAvailable = !failLoads;
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
        });
    }

    public static void showRewardedVideo() {
        boolean shown = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        post(() -> {
            if (shown) {
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdStarted();
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
                rewardedVideoListener.onRewardedVideoAdClosed();
            } else {
                rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ad ready"));
            }
        });
    }
}
