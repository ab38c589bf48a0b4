package com.ixravex.melvora.util;

import java.io.File;

/**
 * The folders the older screens write pictures into, under the app's files folder (see FileUtil).
 */
public final class DirectoryUtil {
    private DirectoryUtil() {
    }

    private static File dir(String name) {
        File dir = new File(FileUtil.getRootDir(), name);
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    public static File getFirstScreenDir() {
        return FileUtil.getBackgroundPath();
    }

    public static File getSecondScreenDir() {
        return dir("bg2");
    }

    public static File getFirstSquareDir() {
        return dir("square");
    }

    public static File getSecondSquareDir() {
        return dir("square2");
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
