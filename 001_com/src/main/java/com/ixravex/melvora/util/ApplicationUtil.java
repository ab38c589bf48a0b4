/*
 * Reads this app's version from its own package info and looks up other packages through the
 * PackageManager. Each lookup catches NameNotFoundException and returns 0, "", false or null
 * instead of throwing. The device id prefers ANDROID_ID and otherwise falls back to a random id
 * kept in its own preferences file, so later calls return the same value.
 */
package com.ixravex.melvora.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Facts about this app and the other installed apps.
 */
public final class ApplicationUtil {

    /**
     * Name of the preferences file that holds the fallback id under "deviceId".
     */
    private static final String DEVICE_ID_PREF = "melvoraDeviceId";

    private ApplicationUtil() {
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstalledApplication(Context context, String packageName) {
        // A null or "" name returns false without asking the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The icon of the given activity, or of the app when activityName is null; null when the app
     * is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName, String activityName) {
        PackageManager pm = context.getPackageManager();
        try {
            if (activityName != null) {
                return pm.getActivityIcon(new ComponentName(packageName, activityName));
            }
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's label, or null when the app is not installed.
     */
    public static CharSequence getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // The label comes from the ApplicationInfo, so an uninstalled package fails at
            // getApplicationInfo.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * ANDROID_ID; a device without one gets a random id, kept from then on.
     */
    public static String getUniqueDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences pref = context.getSharedPreferences(DEVICE_ID_PREF, Context.MODE_PRIVATE);
        String id = pref.getString("deviceId", null);
        if (id == null) {
            // A UUID's 36 characters minus its 4 dashes leave 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk later, but the value is in memory at once, so the next call in
            // this process reads it.
            pref.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
