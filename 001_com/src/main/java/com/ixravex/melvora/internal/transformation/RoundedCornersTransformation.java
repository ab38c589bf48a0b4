/*
 * Rounds all four corners by passing the pool, the bitmap and the radius to Glide's
 * TransformationUtils.roundedCorners.
 */
package com.ixravex.melvora.internal.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Rounds the corners of an image with the given radius in pixels.
 */
public class RoundedCornersTransformation extends g {

    private final int radius;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the radius applies at the input bitmap's own
        // size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }
}
