// Stand-in for the StartApp SDK start-up. failLoads is the stand-in's switch: while it is true
// every StartApp load reports onFailedToReceiveAd and the banner stays empty.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static boolean failLoads;

    /**
     * Does nothing here, unlike StartApp's, which starts the SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
