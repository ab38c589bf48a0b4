package com.ixravex.melvora.util;

import android.content.Context;

/**
 * Where the older message views keep the idol icon picked for the lock-screen message.
 */
public final class ImagePathUtil {

    private ImagePathUtil() {
    }

    public static String getImagePath(Context context) {
        return FileUtil.getMessageIconPath(context).getAbsolutePath();
    }
}
