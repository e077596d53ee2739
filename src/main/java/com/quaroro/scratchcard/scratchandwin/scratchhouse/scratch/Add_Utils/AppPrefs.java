/*
 * Wraps one private SharedPreferences file, "USER PREFS", holding string settings under fixed
 * keys. Each getter returns "" when its key was never written. Each setter writes through the
 * shared editor and commits at once. Every value, counters and flags included, is stored and
 * returned as a String.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

	public SharedPreferences appSharedPref;
	/**
	 * One editor is made in the constructor and reused by every setter. Each put is committed
	 * straight away, so no put waits for a later call.
	 */
	public SharedPreferences.Editor prefEditor;

	/**
	 * The preferences file name; every instance opens the same file.
	 */
	public static final String USER_PREFS = "USER PREFS";
	/**
	 * Key names. Setters and getters must use the same key, so renaming a key string makes values
	 * stored earlier unreadable.
	 */
	public String AdmobEnable = "AdmobEnable";
	public String InterstitialConumter = "InterstitialConumter";
	public String ActivityType = "ActivityType";
	String BG_AppID = "BG_AppID";
	public String isFirstTimeLoading = "isFirstTimeLoading";
	String BG_Native_KEY = "BG_Native_KEY";
	String BG_Native_Banner = "BG_Native_Banner";
	String BG_Intertitial_KEY = "BG_Intertitial_KEY";
	String AM_AppID = "AM_AppID";
	public String AlterNetInter = "AlterNetInter";
	String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";
	String AM_INTERTITIAL = "AM_INTERTITIAL";

	public AppPrefs(Context context) {
		appSharedPref = context.getSharedPreferences(USER_PREFS,
				Context.MODE_PRIVATE);
		prefEditor = appSharedPref.edit();
	}
	public String getAdmobEnable() {
		// An unset key gives "" rather than null.
		return appSharedPref.getString(AdmobEnable, "");
	}

	public void setAdmobEnable(String id) {
		// commit() writes synchronously before returning; its boolean result is ignored.
		prefEditor.putString(AdmobEnable, id).commit();
	}
	public String getBG_AppID() {
		return appSharedPref.getString(BG_AppID, "");
	}

	public void setBG_AppID(String id) {
		prefEditor.putString(BG_AppID, id).commit();
	}
	public String getBG_Native_KEY() {
		return appSharedPref.getString(BG_Native_KEY, "");
	}

	public void setBG_Native_KEY(String id) {
		prefEditor.putString(BG_Native_KEY, id).commit();
	}
	/**
	 * The flag is a String, so callers compare text, and an unset flag reads as "".
	 */
	public String getIsFirstTimeLoading() {
		return appSharedPref.getString(isFirstTimeLoading, "");
	}
	public void setIsFirstTimeLoading(String id) {
		prefEditor.putString(isFirstTimeLoading, id).commit();
	}
	public String getBG_Native_Banner() {
		return appSharedPref.getString(BG_Native_Banner, "");
	}

	public void setBG_Native_Banner(String id) {
		prefEditor.putString(BG_Native_Banner, id).commit();
	}
	public String getBG_Intertitial_KEY() {
		return appSharedPref.getString(BG_Intertitial_KEY, "");
	}

	public void setBG_Intertitial_KEY(String id) {
		prefEditor.putString(BG_Intertitial_KEY, id).commit();
	}
	public String getAM_AppID() {
		return appSharedPref.getString(AM_AppID, "");
	}

	public void setAM_AppID(String id) {
		prefEditor.putString(AM_AppID, id).commit();
	}
	public String getAM_NATIVE_BIG_HOME() {
		return appSharedPref.getString(AM_NATIVE_BIG_HOME, "");
	}

	public void setAM_NATIVE_BIG_HOME(String id) {
		prefEditor.putString(AM_NATIVE_BIG_HOME, id).commit();
	}
	public String getAM_INTERTITIAL() {
		return appSharedPref.getString(AM_INTERTITIAL, "");
	}

	public void setAM_INTERTITIAL(String id) {
		prefEditor.putString(AM_INTERTITIAL, id).commit();
	}
	public String getAlterNetInter() {
		return appSharedPref.getString(AlterNetInter, "");
	}

	public void setAlterNetInter(String id) {
		prefEditor.putString(AlterNetInter, id).commit();
	}

	public String getInterstitialConumter() {
		return appSharedPref.getString(InterstitialConumter, "");
	}
	public void setInterstitialConumter(String id) {
		prefEditor.putString(InterstitialConumter, id).commit();
	}
	public String getActivityType() {
		return appSharedPref.getString(ActivityType, "");
	}
	public void setActivityType(String name) {
		prefEditor.putString(ActivityType, name).commit();
	}
}
