package com.ixravex.melvora.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a picture file to the given size and writes it back as PNG.
 */
public final class ImageCropper {
    private ImageCropper() {
    }

    public static boolean resizeImage(Context context, int width, int height, String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return false;
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (scaled != source) scaled.recycle();
            source.recycle();
        }
    }

    public static boolean resize(Context context, int width, int height, String path) {
        return resizeImage(context, width, height, path);
    }
}
