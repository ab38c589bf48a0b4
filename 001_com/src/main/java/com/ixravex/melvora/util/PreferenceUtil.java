package com.ixravex.melvora.util;

import android.content.Context;

/**
 * String preferences written by the older talk screens, in the same "melvoraKSG" file as AppPreferences.
 */
public class PreferenceUtil {

    public static void putString(Context context, String key, String value) {
        AppPreferences.putString(context, key, value);
    }
}
