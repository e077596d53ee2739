/*
 * Holds one ad server response: connection status, message, raw body text, and the JSON that init
 * parses from that body. Each accessor reads one key from the JSON and returns null or -1, logging
 * the error, when parsing failed or the key is missing or cannot be converted. replace rewrites
 * the "ads" HTML inside the JSON, so later getAds calls see the new links.
 */
package com.torvito;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class AdResult {
	private final static String tag = "[TorviTo]AdResponse";
	private JSONObject json = null;
	public String location = "";
	public String message = "";
	public String content = "";
	public int status = -1;
	
	public void init() {
		try {
			// On a parse failure, message is replaced by the exception text and json stays null,
			// so every getter falls back to null or -1.
			json = new JSONObject(content.toString());
		}catch(Exception e) {
			message = e.toString();
			json = null;
		}
	}
	
	public JSONObject getJSON() {
		return json;	
	}
	
	public String getAds() {
		if (json != null) {
			try {
				String html = json.getString("ads");
				// Removes every backslash and turns "javascript:void(0)" links into
				// "window.close()" on each call.
				html = html.replaceAll("\\\\", "");
				html = html.replaceAll("javascript:void\\(0\\)", "window.close()");				
				return html;
			}catch (Exception e) {
				Log.d(tag, e.toString());
			}
		}
		return null;	
	}
	private void setAds(String ads) {
		try {
			json.put("ads", ads);	
		}catch(JSONException e) {
			Log.d(tag, e.toString());
		}	
	}
	/**
	 * Stores the cleaned form of the HTML, with every occurrence of oldValue replaced.
	 */
	protected void replace(String oldValue, String newValue) {
		String currentAds = this.getAds();		
		this.setAds(currentAds.replace(oldValue, newValue));
	}
	public String getCss() {
		if (json != null) {
			try {
				return json.getString("ads_css");
			}catch(Exception e) {
				Log.d(tag, e.toString());
			}
		}
		return null;	
	}
	public String getTrackerLink() {
		if (json != null) {
			try {
				return json.getString("tracking_link");
			}catch(Exception e) {
				Log.d(tag, e.toString());
			}
		}
		return null;	
	}
	public int getAdsType() {
		if (json != null) {
			try {				
				// ad_type is read as a string and then parsed, so both "6" and 6 in the JSON give
				// 6.
				return Integer.parseInt(json.getString("ad_type"));
			}catch(Exception e) {
				Log.d(tag, e.toString());
			}
		}
		return -1;	
	}
	public int getAdsID() {
		if (json != null) {
			try {				
				return json.getInt("sid");
			}catch(Exception e) {
				Log.d(tag, e.toString());
			}
		}
		return -1;	
	}
}
