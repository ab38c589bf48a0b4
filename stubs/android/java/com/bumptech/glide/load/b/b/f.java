// Stand-in for an obfuscated build of Glide 3 (com.bumptech.glide) as internal.MelvoraGlideModule names it:
// load.b.b.f is load.engine.cache.InternalCacheDiskCacheFactory (a disk cache of the given name and size in the
// app's cache folder). Glide 4's class of that name is final, so this hands on to its parent DiskLruCacheFactory
// with the same folder.
package com.bumptech.glide.load.b.b;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public class f extends DiskLruCacheFactory {

    public f(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return new File(context.getCacheDir(), diskCacheName);
            }
        }, diskCacheSize);
    }
}
