/*
 * Fetches an ad description on a background thread and parses it into an AdResult. The result is
 * then checked: its ad_type must equal the requested type and its ads HTML must exist. A result
 * that passes has each image link in that HTML downloaded through AdCache and rewritten to the
 * local path, and the listener is called once after the last image finishes. The finished count
 * and the shared adResult are updated from AdCache's onPostExecute callbacks, which run on the
 * main thread.
 */
package com.torvito;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdRequest extends AsyncTask<String, Void, AdResult> {
	private final static String tag = "[TorviTo]" + AdRequest.class.getSimpleName();
	/**
	 * Ad server that takes the place of the scheme and host of every ad URL template, e.g.
	 * "http://127.0.0.1:8080"; null (the default) keeps the given URLs.
	 */
	public static String server = null;
	private Context context;
	private ResponseInterface response;
	private int request_type = -1;
	private AdResult adResult = null;
	private int totalImageCount = 0, currentImageCount = 0;
	
	public AdRequest(Context context, ResponseInterface onLoad, int request_type) {
		this.context = context;
		this.response = onLoad;
		this.request_type = request_type;
	}
	
	public void abort() {
		this.cancel(true);
	}
	
	@Override
	protected AdResult doInBackground(String... urls) {
		HttpURLConnection conn = null;
		AdResult result = new AdResult();
		result.location = server == null ? urls[0] : urls[0].replaceFirst("^https?://[^/?]+", server);
		try {
			URL url = new URL(result.location);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// If connecting throws, status keeps AdResult's default of -1, which the caller treats
			// as a failure.
			result.status = conn.getResponseCode();
			result.message = conn.getResponseMessage();
			InputStreamReader in = new InputStreamReader((InputStream) conn.getContent());
			BufferedReader buff = new BufferedReader(in);
			
			// The first pass appends the empty string, and lines are joined without newlines, so
			// content is the body on one line.
			String line = "";
			do{
				result.content += line;
				line = buff.readLine();
			}while (line != null);
			// parsing JSON object here
			result.init();
		}catch(Exception e) {
			Log.d(tag, "" + e.toString());
		}finally{
		    if(conn != null)
		        conn.disconnect();
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(AdResult result) {
		Log.d(tag, "onload:" + result.location + " , status:" + result.status + " , content size:" + result.content.length());
		// A result already at status -1 skips this branch and goes to cacheImage, where its null
		// ads yield no links, so it is delivered at once with its own error message.
		if ((result.getAdsType() != this.request_type || result.getAds() == null) && result.status != -1) {
			result.status = -1;
			result.message = "Fail to load ads. Check if space id is valid.";
			result.content = "";
			Log.d(tag, "ads loaded is not valid, check space id");
			this.response.onResponse(result);
		} else {
			this.cacheImage(result);
		}
	}
	
	private void cacheImage(AdResult result) {
		ArrayList<String> links = this.pullLinks(result.getAds());
		this.adResult = result;
		// cache image using AdCache asyncTask
		this.totalImageCount = links.size();
		if (this.totalImageCount == 0) {
			// nothing to cache, deliver right away
			this.response.onResponse(this.adResult);
			return;
		}
		for (int i = 0; i < this.totalImageCount; ++i) {
			// Each task reports its original URL with the returned path, which is the original URL
			// again if the download failed.
			AdCache task = new AdCache(this.context) {
				protected void onPostExecute(String path) {
					String location = this.getLocation();
					onImageCached(location, path);
				}
			};
			// execute task
			task.execute(links.get(i));			
		}
	}
	/**
	 * A failed download still counts toward the total; its replace leaves the HTML unchanged
	 * because the old and new paths are equal.
	 */
	private void onImageCached(String oldPath, String newPath) {
		this.currentImageCount++;
		// replace old path with new path
		this.adResult.replace(oldPath, newPath);
		if (this.currentImageCount == this.totalImageCount) {
			// all images are cached
			this.response.onResponse(this.adResult);
		} else {			
			Log.d(tag, "" + (this.totalImageCount - this.currentImageCount) + " image pending...");
		}
	}
	private ArrayList<String> pullLinks(String src) {
		ArrayList<String> links = new ArrayList<String>();
		if (src == null) {
			return links;
		}

		// image URL starting with http:// or www.
		String URL_REGEX = "\\(?\\b(http://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|](.(?:gif|jpg|jpeg|png|GIF|JPG|JPEG|PNG))"; 

		Pattern p = Pattern.compile(URL_REGEX);
		Matcher m = p.matcher(src);
		while(m.find()) {
			String link = m.group();
			if (link.startsWith("(") && link.endsWith(")"))
			{
				link = link.substring(1, link.length() - 1);
			}
			links.add(link);// fetch the whole link
		}

		return links;
	}
}
