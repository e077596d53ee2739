// Stand-in for the StartApp SDK: a full-screen ad. showAd reports displayed, then hidden, on the
// main looper, or not displayed when no ad is ready.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
        super(context);
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        answer(listener, () -> { });
    }

    public void showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        post(() -> {
            if (shown) {
                listener.adDisplayed(this);
                // Hidden follows at once here; the SDK waits until the user closes the ad.
                listener.adHidden(this);
            } else {
                listener.adNotDisplayed(this);
            }
        });
    }

    public static void showAd(Context context) {
        // Nothing was loaded for this call, so there is no ad to show.
    }

    public static void disableSplash() {
        // The stand-in has no splash ad.
    }

    public static void disableAutoInterstitial() {
        // The stand-in shows no ad on its own.
    }
}
