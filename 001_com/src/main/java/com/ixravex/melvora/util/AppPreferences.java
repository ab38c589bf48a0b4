package com.ixravex.melvora.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the older screens, kept in the "melvoraKSG" file. An unset key reads as "".
 */
public class AppPreferences {

    static final String FILENAME = "melvoraKSG";

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
