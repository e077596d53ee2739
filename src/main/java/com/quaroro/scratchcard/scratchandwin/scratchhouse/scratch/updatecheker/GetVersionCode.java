/*
 * Run execute with the installed versionName as the first argument. doInBackground downloads the
 * whole page, takes the first softwareVersion text with a regex and returns it, or null.
 * onPostExecute runs on the main thread, compares that result using isNewer and then calls
 * onVersionReceived. The context must implement OnUpdateChecked, or the cast throws
 * ClassCastException. A network error or a missing tag simply means no callback.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.updatecheker;

import android.content.Context;
import android.os.AsyncTask;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the latest version from the app's store page (AllAdsKeyPlace.rate_url + package name),
 * given the installed versionName, and tells the context (an OnUpdateChecked) only when the store
 * version is newer.
 */
public class GetVersionCode extends AsyncTask<String, Void, String> {
    /**
     * Group 1 is the text between the tag's closing '>' and the next '<', trimmed by the \s* on
     * each side. For example, itemprop="softwareVersion"> 2.1.0 < gives "2.1.0".
     */
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<]*?)\\s*<");

    private final Context context;
    private String currentVersion;

    public GetVersionCode(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... versions) {
        // This is kept in a field because onPostExecute receives only the result.
        currentVersion = versions[0];
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(AllAdsKeyPlace.rate_url + context.getPackageName()).openConnection();
            StringBuilder page = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    page.append(line).append('\n');
                }
            } finally {
                conn.disconnect();
            }
            Matcher matcher = VERSION.matcher(page);
            return matcher.find() ? matcher.group(1) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String playStoreVersion) {
        if (playStoreVersion != null && isNewer(playStoreVersion, currentVersion)) {
            ((OnUpdateChecked) context).onVersionReceived(playStoreVersion);
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"); a missing
     * part or a missing installed version counts as 0.
     */
    private static boolean isNewer(String storeVersion, String installedVersion) {
        String[] store = storeVersion.split("\\.");
        // For "2.0" against "2", both parts compare as 2 and then 0 against 0, so the loop ends
        // and the method returns false.
        String[] installed = installedVersion == null ? new String[0] : installedVersion.split("\\.");
        for (int i = 0; i < Math.max(store.length, installed.length); i++) {
            int storePart = i < store.length ? number(store[i]) : 0;
            int installedPart = i < installed.length ? number(installed[i]) : 0;
            if (storePart != installedPart) {
                return storePart > installedPart;
            }
        }
        return false;
    }

    private static int number(String part) {
        // Non-digits are dropped, so "3b" counts as 3 and "beta" as 0. A part beyond int range
        // makes parseInt throw NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
