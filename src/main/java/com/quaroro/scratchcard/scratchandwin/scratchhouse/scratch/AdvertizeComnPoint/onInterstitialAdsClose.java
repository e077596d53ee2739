package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint;

/**
 * What to do once an interstitial closes (or when no ad is shown at all).
 */
public interface onInterstitialAdsClose {
    void onAdsClose();
}
