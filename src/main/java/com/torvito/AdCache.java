package com.torvito;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class AdCache extends AsyncTask<String, Void, String> {
	private final static String tag = "[TorviTo]" + AdCache.class.getSimpleName();
	private Context context;
	private String location;
	
	public AdCache(Context context) {
		this.context = context;
	}
	public String getLocation() {
		return this.location;
	}
	private String generateTempFileName(String url) {
		url = url.replaceAll("\\(?\\b(http://|www[.])[-A-Za-z0-9+&@#%?=~_()|!:,.;]*", ""); 
		url = url.substring(1);
		url = url.replaceAll("/", ".");
		return url;		
	}
	private String generateNativePath(String path) {
		return "file://" + path;
	}
	
	@Override
	protected String doInBackground(String... urls) {
		HttpURLConnection conn = null;
		// Set before the try so getLocation reports the URL even when the download fails.
		this.location = urls[0];
		String nativePath = this.location;
		OutputStream os = null;
		InputStream is = null;
		try {
			String filename = this.generateTempFileName(this.location);
			File localFile = new File(this.context.getCacheDir(), filename);
			// File.length() is 0 for a missing file, so only non-empty files count as cached.
			if (localFile.length() > 0) {
				return this.generateNativePath(localFile.getAbsolutePath());
			} 
			URL url = new URL(this.location);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();			
			is = conn.getInputStream();
			os = new FileOutputStream(localFile.getAbsolutePath());		
	
			byte [] buffer = new byte[4 * 1024];
			int read;
			while((read = is.read(buffer)) != -1){
				os.write(buffer, 0, read);
			}
			nativePath = this.generateNativePath(localFile.getAbsolutePath());
		}catch(Exception e) {
			Log.d(tag, "" + e.toString());
			// a download cut off midway must not be served later as the cached image
			if (os != null) new File(this.context.getCacheDir(), this.generateTempFileName(this.location)).delete();
		}finally{
		    // Streams are closed before disconnecting, and close errors are ignored so the
		    // computed path is still returned.
		    try {
		    	if (os != null) os.close();
		    	if (is != null) is.close();
		    }catch(Exception x) {
		    	
		    }
		    if(conn != null)
		        conn.disconnect();
		}
		return nativePath;
	}

	
}
