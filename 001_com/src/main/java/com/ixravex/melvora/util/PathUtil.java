package com.ixravex.melvora.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the older screens inside the app's own storage.
 */
public class PathUtil {

    /**
     * The app's files folder.
     */
    public static File getFileDir(Context context) {
        return context.getFilesDir();
    }
}
