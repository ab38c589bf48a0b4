/*
 * Maps the older screens' folder names onto FileUtil's folders, so several names share one folder.
 * First screen and image give the background folder, and second screen and Ilco image give the
 * Ilko one. First square and button give the button folder, second square and Ilco button give the
 * Ilko one, and the picture directory gives the gallery.
 */
package com.ixravex.melvora.util;

import java.io.File;

/**
 * The folders the older screens write pictures into, under the app's files folder (see FileUtil).
 */
public final class DirectoryUtil {
    private DirectoryUtil() {
    }

    public static File getFirstScreenDir() {
        return FileUtil.getBackgroundPath();
    }

    public static File getSecondScreenDir() {
        return FileUtil.getIlkoBackgroundPath();
    }

    public static File getFirstSquareDir() {
        return FileUtil.getButtonPath();
    }

    public static File getSecondSquareDir() {
        return FileUtil.getIlkoButtonPath();
    }

    public static File getImageDir() {
        return FileUtil.getBackgroundPath();
    }

    public static File getButtonDir() {
        return FileUtil.getButtonPath();
    }

    public static File getIlcoImageDir() {
        return FileUtil.getIlkoBackgroundPath();
    }

    public static File getIlcoButtonDir() {
        return FileUtil.getIlkoButtonPath();
    }

    public static File getPictureDirectory() {
        return FileUtil.getGalleryPath();
    }
}
