// Stand-in for the Facebook Audience Network SDK: what the full-screen and native ads share. A
// load answers on the main looper with a placeholder ad (its text names the placement), or with
// an error while AdSettings.failLoads is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

abstract class PlaceholderAd implements Ad {
    final String placementId;
    AdListener listener;
    boolean loaded;

    PlaceholderAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        answer(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }

    String text() {
        return "Ad: " + placementId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void answer(Ad ad, AdListener listener, Runnable onLoaded) {
        post(() -> {
            if (AdSettings.failLoads) {
                listener.onError(ad, new AdError("No fill"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    static TextView view(Context context, String text, int heightDp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setMinHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
