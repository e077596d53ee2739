package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

/**
 * Full-screen dialog for a Facebook native ad. Creating it starts the load into the static
 * nativeAd; the result goes to the OnAdsListener and to AllAdsKeyPlace.NativeAddLoaded (1 when
 * loaded, 0 on error). Once loaded the ad is drawn into the dialog, whose close control calls
 * the OnCloseListener.
 */
public class NativeAdsInterstitialAds extends Dialog {

    /**
     * Static, so creating a new dialog replaces the ad held by an earlier one.
     */
    public static NativeAd nativeAd;
    private OnAdsListener onAdsListener;
    private OnCloseListener onCloseListener;

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public NativeAdsInterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.native_ads_interstitial);
        // Closing only notifies the listener; dismissing is up to it. setOnCloseListener must be
        // called before the control can be tapped.
        findViewById(R.id.btnCloseAd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseListener.onAdsCloseClick();
            }
        });

        // The load starts here in the constructor, so setOnAdsListener must follow creation at
        // once, before the load reports.
        nativeAd = new NativeAd(context, new AppPrefs(context).getBG_Native_KEY());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The static flag lets other code read the last load result without holding this
                // dialog.
                AllAdsKeyPlace.NativeAddLoaded = 0;
                onAdsListener.onAddErrorListener();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AllAdsKeyPlace.NativeAddLoaded = 1;
                FrameLayout container = findViewById(R.id.nativeAdContainer);
                // Clearing first keeps a single rendered ad in the container.
                container.removeAllViews();
                container.addView(NativeAdView.render(getContext(), (NativeAd) ad, NativeAdView.Type.HEIGHT_300));
                onAdsListener.onAddLoadedListener();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        }).build());
    }

    public void setOnAdsListener(OnAdsListener onAdsListener) {
        this.onAdsListener = onAdsListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * With animation the dialog animates in and out; without, it appears and goes at once.
     */
    public void setAnimationEnable(boolean animationEnable) {
        // 0 means no window animation.
        getWindow().setWindowAnimations(animationEnable ? android.R.style.Animation_Dialog : 0);
    }
}
