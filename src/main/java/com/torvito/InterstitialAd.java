/*
 * Loads one full-screen ad per request and shows it in a separate activity. loadAd formats the
 * server URL with the space id and runs a fresh AdRequest; responseHandler stores the result, sets
 * ready and tells the AdListener. show then starts InterstitialAdActivity, passing the HTML,
 * tracking link and the event id of adStatus. The activity's status with that id reaches the
 * listener registered here, which turns clicked, closed and showed events into AdListener calls.
 */
package com.torvito;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class InterstitialAd implements Ad{
	private final static String tag="[TorviTo]InterstitialAd";
	private String testUrl="https://staging.adserver.example/?act=get_ad&sid=%s&os=android";
	
	private String baseUrl="https://www.adserver.example/get_ad/?sid=%s&os=android";
		
	private boolean ready=false;
	private boolean testing=false;
	private Context context;
	private InterstitialAdStatus adStatus;
	private String space_id;
	private AdRequest adRequest;
	private static int REQUEST_CODE=1;
	private AdListener adListener;
	private AdResult adResult;
	
	public InterstitialAd(Context context,String space_id){
		this.context=context;
		this.space_id=space_id;
		
		adStatus=new InterstitialAdStatus();
		adStatus.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				try{
					String type=event.getPropertyName();
					// Events are dropped while no ad is loaded: after loadAd resets ready, a late
					// close from an earlier activity no longer reaches the listener.
					if(!ready || adListener==null)
						return;
					//click leaves the application
					if(type.equals("clicked")){
						adListener.onLeaveApplication(getAd());
					}
					//close dismisses the screen
					else if(type.equals("closed")){
						adListener.onDismissScreen(getAd());
					}
					//show presents the screen
					else if(type.equals("showed")){
						adListener.onPresentScreen(getAd());
					}
				}catch (Exception e) {
					Log.e(tag,e.toString());
				}
			}
		});
		
		// Created here as well as in loadAd, so stopLoading before the first load still has a
		// request to abort.
		adRequest=new AdRequest(context,responseHandler,REQUEST_CODE);
	}
	
	private ResponseInterface responseHandler=new ResponseInterface(){
		@Override
		public void onResponse(AdResult adResult) {
			try{
				// Any status other than 200 counts as a failure; the server's status and message
				// go into the AdErrorCode.
				if(adResult.status!=200){
					ready=false;
					AdErrorCode errorCode=new AdErrorCode(adResult.status,adResult.message);
					if(adListener!=null)
						adListener. onFailedToReceiveAd(getAd(), errorCode);
				}else{
					InterstitialAd.this.adResult=adResult;
					ready=true;//no error 
					if(adListener!=null)
						adListener.onReceiveAd(getAd());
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
		ready=false;
		adStatus.reset();
		
		String url=null;
		if(testing){
			// The space id fills the %s, e.g. id 42 gives sid=42&os=android.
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
	}

	@Override
	public void show() {
		if(ready){
			Log.d(tag,"open interstital ads activity");
			Intent intent=new Intent(context,InterstitialAdActivity.class);
			intent.putExtra("html", adResult.getAds());
			intent.putExtra("tracking_link", adResult.getTrackerLink());
			intent.putExtra("ad_status_id", adStatus.getEventId());
			// Needed because context need not be an Activity, and starting an activity from a
			// non-Activity Context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else
			Log.d(tag,"ads not ready");
	}

	@Override
	public void setTesting(boolean testing) {
		this.testing=testing;
	}

	private Ad getAd(){
		return this;
	}
}
