package com.ixravex.melvora.util;

import android.content.Context;

/**
 * Boolean preferences of the older screens, in the same file as AppPreferences. An unset key reads as false.
 */
public class FlagPrefs {

    public static boolean getBoolean(Context context, String key) {
        return AppPreferences.preferences(context).getBoolean(key, false);
    }

    public static boolean get(Context context, String key) {
        return getBoolean(context, key);
    }

    public static boolean getFlag(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        AppPreferences.preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
