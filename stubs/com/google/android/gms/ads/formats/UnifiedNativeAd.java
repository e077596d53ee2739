// Stand-in for Google Mobile Ads: a native ad (the app only declares a field of this type).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
