// Stand-in for the Facebook Audience Network SDK settings. failLoads is the stand-in's switch:
// while it is true every Facebook ad load reports onError instead of onAdLoaded.
package com.facebook.ads;

public class AdSettings {
    public static boolean failLoads;

    /**
     * Ignored here; the real SDK registers the device for test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
