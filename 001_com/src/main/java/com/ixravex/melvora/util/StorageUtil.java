package com.ixravex.melvora.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where the older versions keep their files: picture folders under the app's files folder (see
 * FileUtil), the lock-screen messages file and the schedule cache.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    private static File dir(String name) {
        File dir = new File(FileUtil.getRootDir(), name);
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    public static File getPictureDir() {
        return FileUtil.getBackgroundPath();
    }

    public static File getButtonDir() {
        return FileUtil.getButtonPath();
    }

    public static File getIlcoPictureDir() {
        return FileUtil.getIlkoBackgroundPath();
    }

    public static File getIlcoButtonDir() {
        return FileUtil.getIlkoButtonPath();
    }

    public static File getTalkDir() {
        return FileUtil.getTalkBackupPath();
    }

    public static File getLockscreenDir() {
        return dir("lockscreen");
    }

    public static File getWallpaperDir() {
        return dir("wallpaper");
    }

    public static File getMainWallpaperDir() {
        return dir("wallpaper/main");
    }

    public static File getLiveWallpaperDir() {
        return dir("wallpaper/live");
    }

    public static File getScheduleCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "schedule");
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    /** The JSON array of lock-screen messages received by push. */
    public static File getLockScreenMessageFile(Context context) {
        return new File(context.getFilesDir(), "lockscreen_messages.json");
    }

    /** The picture file of the given name in the picture folder. */
    public static String getImagePath(String name) {
        return new File(getPictureDir(), name).getPath();
    }

    /** The picture file of the given name in the lock-button picture folder. */
    public static String getIlcoImagePath(String name) {
        return new File(getIlcoPictureDir(), name).getPath();
    }

    /** A file uri of the path, as image loaders take it. */
    public static String getUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    /** The file name of a path. */
    public static String readImageName(String path) {
        return new File(path).getName();
    }
}
