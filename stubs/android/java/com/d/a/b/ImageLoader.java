// Stand-in for a partly de-obfuscated build of Universal Image Loader (com.d.a = com.nostra13.universalimageloader)
// as the older message views name it: b.ImageLoader is core.ImageLoader, its names restored except c()
// (clearMemoryCache). Hands on to the real ImageLoader.
package com.d.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public Bitmap loadImageSync(String uri, ImageSize size) {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(uri, size);
    }

    public void c() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}
