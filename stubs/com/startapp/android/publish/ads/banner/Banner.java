// Stand-in for the StartApp SDK: a banner view that loads itself and then shows the ad's text
// (it stays empty while StartAppSDK.failLoads is set).
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!StartAppSDK.failLoads) {
                setText("StartApp banner");
            }
        });
    }
}
