package com.ixravex.melvora.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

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

    /**
     * A white rectangle of the given size with corners rounded by the given radius, on a clear
     * background.
     */
    public static Bitmap createRoundedBitmap(int width, int height, int radius) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }
}
