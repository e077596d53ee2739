// Stand-in for Google Mobile Ads: an interstitial (the app only declares a field of this type).
package com.google.android.gms.ads;

/**
 * Empty here, unlike the SDK class, which loads and shows interstitials.
 */
public class InterstitialAd {
}
