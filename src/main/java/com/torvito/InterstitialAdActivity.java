/*
 * Full-screen activity that displays the interstitial HTML passed by InterstitialAd and reports
 * back through a status sharing the given event id. The web view stays hidden until its content
 * loads, then shows and fires showed; a click opens the tracking link and fires clicked;
 * destroying the activity fires closed.
 */
package com.torvito;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class InterstitialAdActivity extends Activity{
	private final static String tag="[TorviTo]InterstitialAdActivity";
	
	private String html;
	private String tracking_link;
	private AdWebView webview;
	private InterstitialAdStatus adStatus;
	private int event_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// setContentView in init.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		Bundle param=getIntent().getExtras();
		html=param.getString("html");
		tracking_link=param.getString("tracking_link");
		event_id=param.getInt("ad_status_id");
		init();
	}

	private void init(){
		// Looks up the PropertyChangeSupport that InterstitialAd registered under this id; if none
		// is found, no events are delivered.
		adStatus=new InterstitialAdStatus(event_id);
		
		webview=new AdWebView(this);
		webview.setListener(new AdsHandleInterface(){
			@Override
			public void onClose() {
				finish();
			}
			@Override
			public void onClick() {
				showAds();
			}
			@Override
			public void onLoad() {
				adStatus.setShowed(true);
				webview.show();
			}
		});
		webview.init();
		webview.hide();
		webview.setHtml(html);
		
		RelativeLayout layout=new RelativeLayout(this);
		layout.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		layout.addView(webview, param);
		
		setContentView(layout);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	private void showAds(){
		// Without a tracking link a click does nothing and no clicked event is fired.
		if(tracking_link==null) return;
		Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(tracking_link));
        startActivity(i);
        adStatus.setClicked(true);
	}
	
	@Override
	public void onDestroy() {
		adStatus.setClosed(true);
		super.onDestroy();
	}
}
