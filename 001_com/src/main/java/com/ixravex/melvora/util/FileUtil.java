/*
 * Locates and creates on demand the app's private storage and cache folders. It also offers
 * recursive helpers to list, size and delete directory trees, plus small file-name and MIME
 * helpers. Most folder getters sit under the files directory of the BaseApp_ instance, while the
 * message-icon and cache folders come from the Context passed in.
 */
package com.ixravex.melvora.util;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.ixravex.melvora.BaseApp_;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class FileUtil {
    public static File getRootDir() {
        return BaseApp_.getInstance().getFilesDir();
    }

    public static File getGalleryPath() {
        // Each folder getter creates only one level with mkdir, which works because the parent
        // files or cache directory already exists.
        File dir = new File(getRootDir() + "/Gallery");
        if(!dir.isDirectory()) dir.mkdir();

        return dir;
    }

    public static File getBackgroundPath() {
        File dir = new File(getRootDir() + "/bg");
        if(!dir.isDirectory()) dir.mkdir();

        return dir;
    }

    public static File getButtonPath() {
        File dir = new File(getRootDir() + "/button");
        if(!dir.isDirectory()) dir.mkdir();

        return dir;
    }

    public static File getIlkoBackgroundPath() {
        File dir = new File(getRootDir() + "/ilkoBg");
        if(!dir.isDirectory()) dir.mkdir();

        return dir;
    }

    public static File getIlkoButtonPath() {
        File dir = new File(getRootDir() + "/ilkoButton");
        if(!dir.isDirectory()) dir.mkdir();

        return dir;
    }

    public static File getTalkBackupPath() {
        File dir = new File(getRootDir() + "/talk");
        if(!dir.isDirectory()) dir.mkdir();

        return dir;
    }

    public static File getMessageIconPath(Context context) {
        File dir = new File(context.getFilesDir() + "/messageIcon");
        if(!dir.isDirectory()) dir.mkdir();

        return dir;
    }

    public static File imageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "/icd_");
        if(!dir.isDirectory()) dir.mkdir();
        return dir;
    }

    public static File videoCacheDir(Context context) {
        File videoLocation = new File(context.getCacheDir(), "/vcd0");
        if(!videoLocation.isDirectory()) videoLocation.mkdir();

        return videoLocation;
    }

    /**
     * Both overloads sort in descending, case-insensitive order, because the comparator compares
     * rhs to lhs: "b.jpg" comes before "A.jpg".
     */
    public static void sortByName(File[] arr) {
        Arrays.sort(arr, (lhs, rhs) -> rhs.getName().compareToIgnoreCase(lhs.getName()));
    }

    public static void sortByName(ArrayList<String> fileNameArr) {
        Collections.sort(fileNameArr, (lhs, rhs) -> rhs.compareToIgnoreCase(lhs));
    }


    /**
     * Walks the tree depth-first and logs each child before its parent directory, using "true" or
     * "false" for isDirectory as the log tag.
     */
    public static void showFiles(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    showFiles(child);
                }
            }
        }

        Log.e("" + file.isDirectory(), file.getPath() + " | length = " + file.length());
    }

    /**
     * Deletes children before the directory itself, since File.delete does not remove a directory
     * that still has entries. listFiles returns null when the directory cannot be read, and the
     * method then stops without deleting anything.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) return;

        File[] childFileList = dir.listFiles();
        if(childFileList == null || !dir.exists()) return;
        for (File childFile : childFileList) {
            if (childFile.isDirectory()) {
                deleteDir(childFile);
            } else {
                childFile.delete();
            }
        }

        dir.delete();
    }

    /**
     * Adds up file lengths across all nested folders; a missing or unreadable directory counts as
     * 0.
     */
    public static long getDirSize(File dir) {
        long size = 0;

        if (dir == null || !dir.exists()) return size ;

        File[] files = dir.listFiles();
        if (files == null) return size;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size += getDirSize(files[i]);
            } else {
                size += files[i].length();
            }
        }

        return size;
    }

    /**
     * Returns the text after the last dot, so "a/b.c.png" gives "png"; a string with no dot is
     * returned whole.
     */
    public static String formatFromUrl(String url) {
        String[] d = url.split("\\.");

        return d[d.length - 1];
    }

    /**
     * Prefers the type reported by the ContentResolver and falls back to a lookup by the URI's
     * extension. The result can still be null when neither source knows the type.
     */
    public static String parseMimeType(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();

        String type = cr.getType(uri);

        if(type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return  type;
    }

    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }

}
