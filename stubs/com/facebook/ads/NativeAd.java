// Stand-in for the Facebook Audience Network SDK: a native ad, drawn by NativeAdView.render.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends PlaceholderAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
