// Stand-in for the Facebook Audience Network SDK: a full-screen ad. show() reports displayed,
// then dismissed, on the main looper.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends PlaceholderAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        loaded = false;
        InterstitialAdListener l = (InterstitialAdListener) listener;
        post(() -> {
            l.onInterstitialDisplayed(this);
            l.onInterstitialDismissed(this);
        });
    }
}
