// Stand-in for the Facebook Audience Network SDK: a banner view. Once loaded it shows the ad's
// text at the size's height.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        PlaceholderAd.answer(this, config.listener, () -> setText("Ad: " + placementId));
    }
}
