package com.ixravex.melvora.util;

import android.content.Context;

/**
 * Int preferences of the older screens, in the same file as AppPreferences. An unset key reads as 0.
 */
public class IntPrefs {

    public static int getInt(Context context, String key) {
        return AppPreferences.preferences(context).getInt(key, 0);
    }

    public static int get(Context context, String key) {
        return getInt(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        AppPreferences.preferences(context).edit().putInt(key, value).apply();
    }
}
