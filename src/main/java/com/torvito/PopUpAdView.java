/*
 * Embeds a small ad in the layout as a web view inside this RelativeLayout. loadAd formats the
 * server URL and runs a fresh AdRequest; on a 200 response the HTML goes into the web view, and
 * only its onLoad callback marks the ad ready and calls onReceiveAd. show makes the view visible,
 * closing from the web view hides it, and a click opens the tracking link. Each of these reports
 * through adStatus, whose listener forwards events to the AdListener once ready.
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

public class PopUpAdView extends RelativeLayout implements Ad{
	private static String baseUrl="https://www.adserver.example/get_ad/?sid=%s&os=android";
	private final static String tag="[TorviTo]PopUpAdView";
	private static String testUrl="https://staging.adserver.example/?act=get_ad&sid=%s&os=android";
	
	private final Context context;
	private boolean testing=false;
	private AdWebView webview;
	private final String space_id;
	private AdStatus adStatus;
	private AdRequest adRequest;
	private AdResult adResult;
	private static int REQUEST_CODE=2;
	/**
	 * Both sizes start in dp and are replaced by pixels in init.
	 */
	private int height=75;
	private int width=70;
	private boolean ready=false;
	private boolean show=false;
	private AdListener adListener=null;
	
	public PopUpAdView(Context context,String space_id) {
		super(context);
		this.context=context;
		this.space_id=space_id;
		init();
	}
	
	private void hide(){
		show=false;
		// INVISIBLE keeps the view's space in the layout rather than removing it.
		setVisibility(View.INVISIBLE);
		adStatus.setClosed(true);
	}
	
	private int convertDPtoPixel(float dp){
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// DIP scales by display density and the cast truncates, e.g. 70 dp at density 1.5 gives
		// 105 px and 75 dp gives 112 px.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,metrics);
	}
	
	private void init(){
		width=convertDPtoPixel(width);
		height=convertDPtoPixel(height);
		webview=new AdWebView(context);
		webview.setListener(new AdsHandleInterface(){
			@Override
			public void onClose() {
				hide();
			}
			
			@Override
			public void onClick() {
				showAds();
			}
			
			@Override
			public void onLoad() {
				ready=true;
				// show && ready is true here only when show() was already called; together with
				// the same expression in show(), whichever of loading and showing happens second
				// reports showed.
				adStatus.setShowed(show && ready);
				if(adListener!=null){
					adListener.onReceiveAd(getAd());
				}
			}
		});
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(width,height);
		webview.setLayoutParams(params);
		webview.init();
		addView(webview);
		adStatus=new AdStatus();
		adStatus.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				try{
					String type=event.getPropertyName();
					// Events before onLoad has set ready are dropped.
					if(!ready || adListener==null)
						return;
					if(type.equals("clicked")){
						if(adListener!=null)
							adListener.onLeaveApplication(getAd());
					}else if(type.equals("closed")){
						if(adListener!=null)
							adListener.onDismissScreen(getAd());
					}else if(type.equals("showed")){
						if(adListener!=null)
							adListener.onPresentScreen(getAd());
					}
				}catch (Exception e) {
				}
			}
		});
		adRequest=new AdRequest(context,responseHandler,REQUEST_CODE);
	}
	
	public void showAds(){
		if(adResult.getTrackerLink()==null) return;
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(adResult.getTrackerLink()));
        context.startActivity(i);
        adStatus.setClicked(true);
	}
	
	private ResponseInterface responseHandler=new ResponseInterface(){
		@Override
		public void onResponse(AdResult adResult) {
			try{
				if(adResult.status!=200){
					// A failed response clears ready, so isReady stays false after a failed
					// reload.
					ready=false;
					AdErrorCode errorCode=new AdErrorCode(adResult.status,adResult.message);
					if(adListener!=null)
						adListener.onFailedToReceiveAd(getAd(), errorCode);
				}else{
					PopUpAdView.this.adResult=adResult;
					// ready is not set here; it waits for the web view to finish loading this
					// HTML.
					webview.setHtml(PopUpAdView.this.adResult.getAds());//no error 
				}
			}catch (Exception e) {}
		}
	};
	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void loadAd() {
		webview.show();
		
		ready=false;
		adStatus.reset();
		
		String url=null;
		if(testing){
			url=String.format(testUrl,space_id);
		}else{
			url=String.format(baseUrl,space_id);
		}
		
		Log.d(tag,"loadAd:"+url);
		// an AsyncTask runs only once, so each load takes a new request
		adRequest=new AdRequest(context,responseHandler,REQUEST_CODE);
		adRequest.execute(url);
		
	}

	@Override
	public void setAdListener(AdListener adListener) {
		this.adListener=adListener;
	}

	@Override
	public void stopLoading() {
		adRequest.abort();
		// Both the server request and any HTML load already handed to the web view are stopped.
		webview.stopLoading();
	}

	@Override
	public void show() {
		show=true;
		setVisibility(View.VISIBLE);
		adStatus.setShowed(show && ready);
	}

	@Override
	public void setTesting(boolean testing) {
		this.testing=testing;
	}
	
	private Ad getAd(){
		return this;
	}
}
