package com.ixravex.melvora.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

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

    /** The name of the picture shown in the older lock screen's centre ("noImage" when none). */
    public static String getProfile(Context context) {
        String name = StorageUtil.readImageName(getImagePath(context));
        return new File(StorageUtil.getImagePath(name)).exists() ? name : "noImage";
    }

    /** The same for the ilco pictures, in the ilco folder. */
    public static String getIlcoProfile(Context context) {
        String name = StorageUtil.readImageName(getImagePath(context));
        return new File(StorageUtil.getIlcoImagePath(name)).exists() ? name : "noImage";
    }
}
