// Stand-in for an obfuscated build of Universal Image Loader (com.d.a = com.nostra13.universalimageloader) as the
// older E2 classes name it: b.l is core.ImageLoaderConfiguration.Builder.
// The real Builder with the obfuscated names: a(options) defaultDisplayImageOptions, a(int) threadPoolSize,
// b(int) memoryCacheSizePercentage, a(cache) diskCache, c(int) diskCacheFileCount, a() build.
package com.d.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class l extends ImageLoaderConfiguration.Builder {

    public l(Context context) {
        super(context);
    }

    public l a(d_2 options) {
        defaultDisplayImageOptions(options.options);
        return this;
    }

    public l a(int threads) {
        threadPoolSize(threads);
        return this;
    }

    public l b(int percentage) {
        memoryCacheSizePercentage(percentage);
        return this;
    }

    public l a(DiskCache diskCache) {
        diskCache(diskCache);
        return this;
    }

    public l c(int count) {
        diskCacheFileCount(count);
        return this;
    }

    public ImageLoaderConfiguration a() {
        return build();
    }
}
