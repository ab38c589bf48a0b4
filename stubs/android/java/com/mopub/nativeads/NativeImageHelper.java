// Stand-in for the MoPub SDK (com.mopub, closed, not served): fetches an ad's images in the
// background and tells the listener on the main thread whether all of them arrived.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Downloads each image on a new thread and discards the bytes, which the SDK would keep in its
 * cache; any failed download gives IMAGE_DOWNLOAD_FAILURE, and an empty list reports success.
 */
public class NativeImageHelper {

    public interface ImageListener {
        void onImagesCached();

        void onImagesFailedToCache(NativeErrorCode errorCode);
    }

    public static void preCacheImages(Context context, final List<String> imageUrls, final ImageListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                for (String url : imageUrls) {
                    try (InputStream in = new URL(url).openStream()) {
                        byte[] buf = new byte[8192];
                        while (in.read(buf) > 0) {
                            // read through
                        }
                    } catch (Exception e) {
                        ok = false;
                    }
                }
                final boolean cached = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cached) {
                            listener.onImagesCached();
                        } else {
                            listener.onImagesFailedToCache(NativeErrorCode.IMAGE_DOWNLOAD_FAILURE);
                        }
                    }
                });
            }
        }).start();
    }
}
