// Stand-in for the Facebook Audience Network SDK: renders a loaded native ad as a plain view
// with the ad's text, at the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return PlaceholderAd.view(context, nativeAd.text(), type.height);
    }
}
