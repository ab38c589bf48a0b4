/*
 * Downloads ad images over HTTP and caches them as files named after the last URL path segment.
 * Frames go to a tnkad folder under the app's external pictures directory. Other images go to a
 * tnkad folder under the cache directory, which loadImage purges of files older than seven days
 * after each load. readImage chooses between the cached file, a conditional request with
 * If-Modified-Since and a full download, and returns null on failure.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InterstitialCache {

    /**
     * Returns the text after the last slash, so ".../img/ad.png" gives "ad.png". A null or empty
     * URL gives null, and two URLs that end in the same name share one cache file.
     */
    private static String getFilenameFromUrl(String url) {
        String filename = null;
        if (url != null && url.length() > 0) {
            filename = url.substring(url.lastIndexOf("/") + 1);
        }
        return filename;
    }

    private static File getFrameCacheFile(Context context, String filename) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tnkad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, filename);
    }

    private static File getImageCacheFile(Context context, String filename) {
        File dir = new File(context.getCacheDir(), "tnkad");
        if (!dir.exists()) {
            dir.mkdirs(); // Create cache directory if it does not exist.
        }
        
        return new File(dir, filename);
    }

    public static Bitmap loadFrame(Context context, String imageUrl, long lastModifiedTime) {
        String filename = getFilenameFromUrl(imageUrl);
        // A URL with no usable name yields null without touching the network or the disk.
        if (filename == null) {
            return null;
        }
        
        return readImage(getFrameCacheFile(context, filename), imageUrl, lastModifiedTime);
    }
    
    public static Bitmap loadImage(Context context, String imageUrl, long lastModifiedTime) {
        String filename = getFilenameFromUrl(imageUrl);
        if (filename == null) {
            return null;
        }
        
        File tmpFile = getImageCacheFile(context, filename);
        Bitmap bmp = readImage(tmpFile, imageUrl, lastModifiedTime);

        purgeImageCacheFiles(context);

        return bmp;
    }
    
    /**
     * Purge the files that expired. To build a valid cache, remove a list of files that is modified earlier than 
     * 7 days.
     */
    private static void purgeImageCacheFiles(Context context) {
        File dir = new File(context.getCacheDir(), "tnkad");
        
        long now = System.currentTimeMillis();
        // 7 * 86400 * 1000 ms is 604,800,000 ms, one week; the L suffix keeps the arithmetic in
        // long.
        long weekBefore = now - (7 * 86400 * 1000L);
        for (File f : dir.listFiles()) {
            if (f.exists() && f.isFile() && f.lastModified() < weekBefore) {
                f.delete();
            }
        }
    }

    /**
     * Read all contents into memory so that the stream can be closed immediately.
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        // Reads in 32 KB chunks until the end of the stream, and the output buffer grows as
        // needed.
        int bufferSize = 32768;
        byte[] buffer = new byte[bufferSize];
        ByteArrayOutputStream buffos = new ByteArrayOutputStream();
        int read;
        while ((read = in.read(buffer)) != -1) {
            buffos.write(buffer, 0, read);
        }
        return buffos.toByteArray(); 
    }

    /**
     * The network is skipped only when lastModifiedTime is nonzero and the cached file is at least
     * that new. For example, a cached file modified at 1000 with lastModifiedTime 2000 triggers a
     * request. Writing the file then sets its modification time to the current time, so a later
     * call with the same 2000 reads the file directly. With no cached file, oldLastModified stays
     * 0 and setIfModifiedSince(0) adds no condition to the request.
     */
    private static Bitmap readImage(File tmpFile, String imageUrl, long lastModifiedTime) {
        long oldLastModified = 0;
        if (tmpFile.exists()) {
             oldLastModified = tmpFile.lastModified();
        }
        
        InputStream in = null;
        Bitmap bmp = null;
        try {
            // if (tnk lastmodifiedTime == 0 (unnecessary) or cache lastmodified time < tnk lastmodifiedTime
            if (lastModifiedTime == 0 || oldLastModified < lastModifiedTime) { 
                HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                conn.setIfModifiedSince(oldLastModified);
                int statusCode = conn.getResponseCode();
                // A 200 response is decoded from memory and then written to the file; a 304 reuses
                // the cached file; any other status yields null.
                if (statusCode == 200) {
                    // if resource updated, update cache and read from stream.
                    in = conn.getInputStream();
                    byte[] inbytes = readBytes(in);
                    bmp = BitmapFactory.decodeByteArray(inbytes, 0, inbytes.length);
                    writeBytes(inbytes, tmpFile);
                } else if (statusCode == 304) {
                    // Reading cache.
                    in = new FileInputStream(tmpFile);
                    bmp = BitmapFactory.decodeStream(in);
                } else {
                    conn.disconnect();
                }
            } else {
                // Reading cache for unnecessary check.
                in = new FileInputStream(tmpFile);
                bmp = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // An I/O or decode error is logged, and the method returns null unless a bitmap was
            // already decoded.
            Logger.e("fad : error reading image " + e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return bmp;
    }

    // Write the downloaded image bytes to the cache file.
    private static void writeBytes(byte[] imageBytes, File tmpFile) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmpFile);
            fos.write(imageBytes);
        } catch (Exception e) {
            Logger.e("fad : error writing image to cache" + e.toString());
            // Deleting on failure keeps a partly written file from later passing the freshness
            // check as a valid cache entry.
            tmpFile.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

}
