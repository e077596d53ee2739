// Stand-in for the Facebook Audience Network SDK: a native banner, drawn by
// NativeBannerAdView.render.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends PlaceholderAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
