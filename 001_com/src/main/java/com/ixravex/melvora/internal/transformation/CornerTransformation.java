/*
 * Paints the source through a clamped bitmap shader into a same-size ARGB_8888 bitmap taken from
 * the pool. Painting is limited to a rounded-rectangle path inset by margin, and only the corner
 * named by cornerType gets the radius.
 */
package com.ixravex.melvora.internal.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.g;

/**
 * Rounds one corner of an image with the given radius, inside the given margin, in pixels.
 */
public class CornerTransformation extends g {

    /**
     * TOP_LEFT is the only value, and a null cornerType leaves all radii at zero, which gives a
     * plain inset rectangle.
     */
    public enum CornerType {
        TOP_LEFT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public CornerTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result is the input's size. outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The result has the same size as the source, so the shader maps pixels one to one. The
        // path only decides which of them get painted.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200x100 image with margin 10 gives the rectangle (10, 10, 190, 90).
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        // Eight floats hold x and y radius pairs clockwise from the top-left corner, so indices 0
        // and 1 are that corner's x and y.
        float[] radii = new float[8];
        if (cornerType == CornerType.TOP_LEFT) {
            radii[0] = radius;
            radii[1] = radius;
        }
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Only pixels inside the path are drawn, so the margin band and the cut corner receive
        // nothing.
        new Canvas(result).drawPath(path, paint);
        return result;
    }
}
