/*
 * A 320 by 50 dp banner that requests ad HTML for a space id through AdRequest, shows it in an
 * AdWebView, and reports events to an AdListener. loadAd starts a new request. responseHandler
 * then either reports a failure or passes the HTML to the web view, whose load callback sets
 * ready. AdStatus flag changes become listener calls only while ready is true, and "showed" fires
 * once show() has been called and the page has loaded, whichever comes last.
 */
package com.torvito;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class BannerAdView extends RelativeLayout implements Ad {
	private final static String tag = "[TorviTo]" + BannerAdView.class.getSimpleName();
	private static String baseUrl = "https://www.ads.example/get_ad/?sid=%s&os=android";
	private static String testUrl = "https://www.test.example/ads/?act=get_ad&sid=%s&os=android";
	private static int REQUEST_CODE = 6;
	private boolean testing = false;
	private final Context context;	
	private AdRequest adRequest;
	private AdWebView webview;
	/**
	 * Sizes in dp, converted to pixels once in init, e.g. at density 2.0 they become 640 by 100
	 * pixels.
	 */
	private int height = 50, width = 320;
	private AdResult adResult;
	private boolean ready = false;
	private boolean show = false;
	private final String space_id;
	private AdListener adListener = null;
	private AdStatus adStatus;
	public BannerAdView(Context context, String space_id) {
		super(context);
		this.context = context;		
		this.space_id = space_id;
		this.init();		
	}
	
	private void hide() {
		this.show = false;
		this.setVisibility(View.INVISIBLE);
		adStatus.setClosed(true);
	}	
	private int convertDPtoPixel(float dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
		return px;
	}
	private void init() {	
		
		width = this.convertDPtoPixel(width);
		height = this.convertDPtoPixel(height);
		
		this.webview = new AdWebView(context);
		this.webview.setListener(new AdsHandleInterface() {
			public void onLoad() {
				ready = true;
				// If show() ran before the page loaded, this is where the "showed" event fires.
				adStatus.setShowed(show && ready);
				if (adListener != null) {
					adListener.onReceiveAd(getAd());
				}
			}
			public void onClose() {
				hide();
			}
			public void onClick() {
				showAds();
			}
		});
		this.webview.setLayoutParams(new LayoutParams(width, height));
		this.webview.init();
		this.addView(this.webview);		
		adStatus = new AdStatus();
		adStatus.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				try {
					String propertyName = evt.getPropertyName();
					// Events raised before the page has loaded are dropped.
					if (ready && adListener != null) {
						if (propertyName.equals("clicked")) {
							if (adListener != null) {
								adListener.onLeaveApplication(getAd());
							}
						} else if(propertyName.equals("closed")) {
							if (adListener != null) {
								adListener.onDismissScreen(getAd());
							}	
						} else if(propertyName.equals("showed")) {
							if (adListener != null) {
								adListener.onPresentScreen(getAd());
							}	
						}
					}					
				} catch (Exception e) {}
			}
		});
		this.adRequest = new AdRequest(this.context, this.responseHandler, REQUEST_CODE);
	}
	
	/**
	 * Field initializers run before the constructor body, so this handler is already set when init
	 * passes it to AdRequest.
	 */
	private ResponseInterface responseHandler = new ResponseInterface() {
		public void onResponse(AdResult result) {
			try {
				// Any status other than 200, including -1 from a failed or invalid request, is
				// reported with that status and message.
				if (result.status != 200) {
					ready = false;
					// request failed
					AdErrorCode error = new AdErrorCode(result.status, result.message);
					if (adListener != null) {
						adListener.onFailedToReceiveAd(getAd(), error);
					}
				} else {
					adResult = result;					
					webview.setHtml(adResult.getAds());
				}
			}catch(Exception e) {}
		}
	};
	
	public void showAds() {
		// Returns without opening anything when the ad JSON has no tracking_link.
		if (adResult.getTrackerLink() == null) return;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(adResult.getTrackerLink()));
		context.startActivity(i);
		// clicked stays true until the next loadAd resets it, so only the first click of each ad
		// reaches onLeaveApplication.
		adStatus.setClicked(true);
	}
	
	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void loadAd() {	
		this.webview.show();
		// Clearing ready and the flags lets the events for the new ad fire again.
		this.ready = false;
		adStatus.reset();
		String url = "";
		if (testing) {
			url = String.format(BannerAdView.testUrl, this.space_id);
		} else {
			url = String.format(BannerAdView.baseUrl, this.space_id);
		}
		
		Log.d(tag, "loadAd:" + url);
		// an AsyncTask runs only once, so each load takes a new request
		this.adRequest = new AdRequest(this.context, this.responseHandler, REQUEST_CODE);
		this.adRequest.execute(url);		
	}

	@Override
	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	@Override
	public void stopLoading() {
		// Aborts only the most recent request, since loadAd replaces it on every call.
		this.adRequest.abort();
		this.webview.stopLoading();
	}

	@Override
	public void show() {
		this.show = true;
		this.setVisibility(View.VISIBLE);
		// Before the page has loaded this stays false, and the web view's onLoad sets it later.
		adStatus.setShowed(show && ready);
	}

	@Override
	public void setTesting(boolean testing) {
		this.testing = testing;
	}
	private Ad getAd() {
		return this;
	}
}
