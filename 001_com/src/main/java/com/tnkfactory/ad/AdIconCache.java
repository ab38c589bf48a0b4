/*
 * Two-level icon cache keyed by ad id. An in-memory map, guarded by synchronizing on itself, is
 * backed by PNG files in the app's external pictures directory. Reads check memory first, then a
 * file no older than the icon's modification time, and copy any hit into memory. Writes through
 * the Context overload update both levels.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Icon Cache (Singleton Pattern) - 외부메모리에 image cache를 유지하여 download 최소화
 */
class AdIconCache {
    private static AdIconCache singleInstance = null;
    /**
     * Keys are autoboxed long ad ids, so a lookup must also pass a long; an int would box to
     * Integer and miss.
     */
    private Map imageCache = new HashMap();

    private File getCacheDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    private File getCacheFile(Context context, long adId) {
        // Example: ad id 42 maps to tnk_42.png in the cache directory.
        String fileName = new StringBuilder("tnk_").append(adId).append(".png")
                .toString();
        return new File(getCacheDir(context), fileName);
    }

    public static AdIconCache getInstance() {
        if (singleInstance == null) {
            singleInstance = new AdIconCache();
        }
        return singleInstance;
    }

    /**
     * 요청한 광고id의 Bitmap를 돌려준다.
     * 
     * @param adId 광고id
     * @return null: 메모리 cache에 없음, !null: cache에 있는 광고
     */
    public Bitmap getImage(long adId) {
        synchronized (imageCache) {
            return (Bitmap) imageCache.get(adId);
        }
    }

    public Bitmap getImage(Context context, long adId, long iconModifiedTime) {
        Bitmap bitmap;

        synchronized (imageCache) {
            bitmap = (Bitmap) imageCache.get(adId);
        }

        if (bitmap == null) {
            File iconFile = getCacheFile(context, adId);
            // A missing file reports lastModified 0, so it is skipped whenever iconModifiedTime is
            // positive. A file that fails to decode also leaves the result null.
            if (iconFile.lastModified() >= iconModifiedTime) { // 갱신시각 이후에 저장된 파일만 사용
                bitmap = BitmapFactory.decodeFile(iconFile.getPath());
                if (bitmap != null) {
                    setImage(adId, bitmap);
                }
            }
        }

        return bitmap;
    }

    public void setImage(long adId, Bitmap bitmap) {
        synchronized (imageCache) {
            imageCache.put(adId, bitmap);
        }
    }

    public void setImage(Context context, long adId, Bitmap bitmap) {
        // Memory is updated before the file is written, so the icon stays cached in memory even if
        // the write fails.
        synchronized (imageCache) {
            imageCache.put(adId, bitmap);
        }

        File iconFile = getCacheFile(context, adId);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(iconFile);
            // The quality value has no effect on lossless PNG. Any exception while opening or
            // writing the file is swallowed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e1) {
            }
        }
    }
}
