// Stand-in for the Facebook Audience Network SDK settings. failLoads is the stand-in's switch:
// while it is true every Facebook ad load reports onError instead of onAdLoaded.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    public static boolean failLoads;
    static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
