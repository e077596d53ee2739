/*
 * A WebView that displays ad HTML and turns its navigation into AdsHandleInterface callbacks. Any
 * URL containing "http" counts as a click, any other navigation counts as a close, and the first
 * finished page after each setHtml counts as a load. Touch moves are swallowed, so the content
 * cannot scroll.
 */
package com.torvito;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebView extends WebView {
	private AdsHandleInterface adsHandle;
	private boolean onload = false;
	public AdWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public AdWebView(Context context) {
		this(context, null);
	}
	
	public AdWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public void setListener(AdsHandleInterface adsHandle) {
		this.adsHandle = adsHandle;
	}
	
	public void init() {
		this.getSettings().setLoadWithOverviewMode(true);
		this.getSettings().setUseWideViewPort(false);		
		
		this.setOnTouchListener(new View.OnTouchListener() {
			 
		    public boolean onTouch(View v, MotionEvent event) {
		        // Only moves are consumed, so taps still reach the page and can trigger
		        // navigation.
		        if (event.getAction() == MotionEvent.ACTION_MOVE) {
		            return true; // Consume touch event, this will avoid any scrolling
		        }
		        return false;
		    }
		});
		
		this.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("http")) {
					adsHandle.onClick();
				} else {
					adsHandle.onClose();
				}
				// Returning true stops the WebView from navigating, so the ad stays in place.
				return true;
			}
			
			public void onPageFinished(WebView view, String url) {
				if (!onload) {
					onload = true;
					adsHandle.onLoad();
				}
			}
		});
	}
	public void show() {
		this.setVisibility(View.VISIBLE);
	}
	public void hide() {
		this.setVisibility(View.INVISIBLE);
	}
	public void setHtml(String html) {		
		// Cleared here so that the next finished page reports a load again.
		this.onload = false;
		this.loadUrl("about:blank");
		Log.d("[TorviTo]AdWebView", html);
		this.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		this.setBackgroundColor(Color.TRANSPARENT);
	}
}
