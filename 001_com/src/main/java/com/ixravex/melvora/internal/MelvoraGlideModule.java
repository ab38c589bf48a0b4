/*
 * Sets app-wide Glide defaults: images are cached on disk in the app's internal cache directory,
 * and bitmaps are decoded preferring RGB_565.
 */
package com.ixravex.melvora.internal;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

public class MelvoraGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cache lives in the `image` subfolder with a cap of 250 × 1024 × 1024 = 262,144,000
        // bytes. RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves
        // decoded bitmap memory.
        builder.setDiskCache(
                new InternalCacheDiskCacheFactory(
                        context,
                        "image",
                        250 * 1024 * 1024
                )
        ).setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
