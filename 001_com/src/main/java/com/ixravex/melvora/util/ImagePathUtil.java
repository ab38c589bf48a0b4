package com.ixravex.melvora.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the older message views keep the idol icon picked for the lock-screen message.
 */
public final class ImagePathUtil {

    private ImagePathUtil() {
    }

    public static String getImagePath(Context context) {
        return FileUtil.getMessageIconPath(context).getAbsolutePath();
    }

    /** Which lock-screen pictures and buttons are on, by file path (as the current lock screen reads them). */
    public static SharedPreferences getPrefs(Context context) {
        return PrefUtil_.getInstance_(context).getPreference();
    }

    /** The same for the ilco pictures and buttons. */
    public static SharedPreferences getIlcoPrefs(Context context) {
        return PrefUtil_.getInstance_(context).getImagePreference();
    }
}
