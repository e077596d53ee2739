package com.torvito;

/**
 * Told what happens to an ad: received or failed, shown, dismissed, clicked away.
 */
public interface AdListener {
	void onReceiveAd(Ad ad);
	/**
	 * The failed ad is passed back, so the listener can call loadAd on it again.
	 */
	void onFailedToReceiveAd(Ad ad, AdErrorCode errorCode);
	void onPresentScreen(Ad ad);
	void onDismissScreen(Ad ad);
	void onLeaveApplication(Ad ad);
}
