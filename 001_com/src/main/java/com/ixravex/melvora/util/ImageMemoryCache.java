package com.ixravex.melvora.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Bitmaps kept in memory up to a size in bytes; recycled when dropped if asked to. */
public class ImageMemoryCache extends LruCache<String, Bitmap> {
    private final boolean recycleOnRemove;

    public ImageMemoryCache(boolean recycleOnRemove, int maxBytes) {
        super(maxBytes);
        this.recycleOnRemove = recycleOnRemove;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        if (recycleOnRemove && oldValue != newValue && !oldValue.isRecycled()) oldValue.recycle();
    }

    public void clear() {
        evictAll();
    }
}
