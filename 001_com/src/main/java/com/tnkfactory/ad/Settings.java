package com.tnkfactory.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * What the SDK keeps on the device, in the shared preferences "tnk_ad": hidden ads, paid
 * installs, the market a user was sent to for an ad, the wall's last load and the interstitial
 * show times.
 */
class Settings {
	private static final String PREFS = "tnk_ad";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	static Set<Long> getHiddenApps(Context context) {
		Set<Long> ids = new HashSet<Long>();
		for (String id : prefs(context).getStringSet("hidden_apps", new HashSet<String>())) {
			ids.add(Long.valueOf(id));
		}
		return ids;
	}

	static void addHiddenApp(Context context, long appId) {
		Set<String> ids = new HashSet<String>(prefs(context).getStringSet("hidden_apps", new HashSet<String>()));
		ids.add(String.valueOf(appId));
		prefs(context).edit().putStringSet("hidden_apps", ids).apply();
	}

	static void clearHiddenApp(Context context) {
		prefs(context).edit().remove("hidden_apps").apply();
	}

	/** Records a paid install (kind is the action, marker the pay type) and asks the wall to reload. */
	static void addPayedApp(Context context, String appId, int kind, String marker, String appPackage) {
		prefs(context).edit().putString("payed_" + appId, marker + kind + ":" + appPackage)
				.putBoolean("adwall_reload", true).apply();
	}

	/** The market that the user was sent to for this ad, or null. */
	static String getUserJoinedAppMarketInfo(Context context, long appId) {
		return prefs(context).getString("joined_" + appId, null);
	}

	static void setUserJoinedAppMarketInfo(Context context, long appId, String market) {
		prefs(context).edit().putString("joined_" + appId, market).apply();
	}

	static boolean getAdWallReload(Context context) {
		return prefs(context).getBoolean("adwall_reload", false);
	}

	static long getAdWallReloadTime(Context context) {
		return prefs(context).getLong("adwall_reload_time", 0);
	}

	/** Clears the reload request and marks now as the wall's last load. */
	static void resetAdWallReload(Context context) {
		prefs(context).edit().putBoolean("adwall_reload", false)
				.putLong("adwall_reload_time", System.currentTimeMillis()).apply();
	}

	/** True when the interval of this interstitial logic has passed since it was last shown. */
	static boolean canShowInterstitial(Context context, String logicName) {
		SharedPreferences p = prefs(context);
		long interval = p.getLong("fad_interval_" + logicName, 0);
		return System.currentTimeMillis() - p.getLong("fad_last_" + logicName, 0) >= interval * 1000;
	}

	static void setIntervalInterstitalShow(Context context, String logicName, long seconds) {
		prefs(context).edit().putLong("fad_interval_" + logicName, seconds).apply();
	}

	static void setLastTimeInterstitalShow(Context context, String logicName) {
		prefs(context).edit().putLong("fad_last_" + logicName, System.currentTimeMillis()).apply();
	}
}
