// Stand-in for the Facebook Audience Network SDK: a rewarded video. show() reports the video
// completed, then closed, on the main looper.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends PlaceholderAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        loaded = false;
        RewardedVideoAdListener l = (RewardedVideoAdListener) listener;
        post(() -> {
            l.onRewardedVideoCompleted();
            l.onRewardedVideoClosed();
        });
    }
}
