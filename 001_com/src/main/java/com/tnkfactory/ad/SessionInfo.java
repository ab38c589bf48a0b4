package com.tnkfactory.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings.Secure;

import java.util.Locale;

/**
 * What the ad server is told about this app and device with every call. The app id is the
 * "tnk_pub_id" meta-data of the application in the manifest (null when it has none).
 */
class SessionInfo {
	String applicationId;
	String udid;
	String deviceId;
	String mdid;
	String appVersion;
	String mediaUserName;
	String rootYn;
	String deviceLanguage;
	float screenScale;

	SessionInfo(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				Object id = ai.metaData.get("tnk_pub_id");
				applicationId = id == null ? null : String.valueOf(id);
			}
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e("package info " + e);
		}
		udid = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
		deviceId = Build.MODEL;
		mdid = Build.MANUFACTURER;
		rootYn = "N";
		deviceLanguage = Locale.getDefault().getLanguage();
		screenScale = context.getResources().getDisplayMetrics().density;
	}
}
