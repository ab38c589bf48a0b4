// Stand-in for an obfuscated build of Universal Image Loader (com.b.a = com.nostra13.universalimageloader) as the
// older classes name it: b.g_2 is core.ImageLoader. Hands on to the real ImageLoader: a() getInstance, a(uri, view...) displayImage,
// a(uri[, size]) loadImageSync, c() clearMemoryCache.
package com.b.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class g_2 {

    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    private ImageLoader loader() {
        return ImageLoader.getInstance();
    }

    public void a(String uri, ImageView imageView) {
        loader().displayImage(uri, imageView);
    }

    public void a(String uri, ImageView imageView, d_2 options) {
        loader().displayImage(uri, imageView, options.options);
    }

    public void a(String uri, ImageView imageView, d_2 options, ImageLoadingListener listener) {
        loader().displayImage(uri, imageView, options.options, listener);
    }

    public Bitmap a(String uri) {
        return loader().loadImageSync(uri);
    }

    public Bitmap a(String uri, com.b.a.b.a.f size) {
        return loader().loadImageSync(uri, size);
    }

    public void c() {
        loader().clearMemoryCache();
    }
}
