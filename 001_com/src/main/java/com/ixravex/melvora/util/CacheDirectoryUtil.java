package com.ixravex.melvora.util;

import android.content.Context;

import java.io.File;

public final class CacheDirectoryUtil {
    private CacheDirectoryUtil() {
    }

    /** The folder of downloaded pictures in the app's cache. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }
}
