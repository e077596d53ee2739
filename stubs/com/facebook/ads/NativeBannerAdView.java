// Stand-in for the Facebook Audience Network SDK: renders a loaded native banner as a plain view
// with the ad's text, at the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120(120);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return PlaceholderAd.view(context, nativeBannerAd.text(), type.height);
    }
}
