package com.torvito;

/**
 * What every TorviTo ad (InterstitialAd, BannerAdView, PopUpAdView) offers.
 */
public interface Ad {
	boolean isReady();
	void loadAd();
	/**
	 * Each AdListener callback names its ad, so one listener can serve several ads.
	 */
	void setAdListener(AdListener adListener);
	void stopLoading();
	void show();
	void setTesting(boolean testing);
}
