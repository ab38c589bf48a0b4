// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): loads an ad image url into an
// ImageView, here with Glide.
package com.talralin.ads.nativeads.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class NativeImageUtil {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
