// Stand-in for the StartApp SDK: native ads. A load fills getNativeAds() with as many
// placeholder ads as the preferences ask for (with an image when auto download is set).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        answer(listener, () -> {
            nativeAds.clear();
            for (int i = 1; i <= preferences.adsNumber; i++) {
                Bitmap image = preferences.autoBitmapDownload ? Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888) : null;
                // Each ad names this app's own package, not an advertised app's.
                nativeAds.add(new NativeAdDetails("StartApp ad " + i, image, context.getPackageName()));
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
