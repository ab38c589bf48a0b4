/*
 * Draws a bitmap cut to a circle inside the drawable's bounds, with an optional white ring on top.
 * The constructor sets up a clamped bitmap shader and a stroke paint. onBoundsChange fits the
 * shader to the bounds with a centre-crop matrix, so draw only has to place the circles.
 */
package com.ixravex.melvora.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The lock screen's centre picture: the bitmap scaled to cover the bounds and cut to a circle,
 * with a white ring of the given width (0 for none).
 */
public class CenterImageDrawable extends Drawable {
    private final Bitmap bitmap;
    private final int borderWidth;
    private final Paint paint;
    private final Paint borderPaint;

    public CenterImageDrawable(Bitmap bitmap, int borderWidth) {
        this.bitmap = bitmap;
        this.borderWidth = borderWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xffffffff);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The larger of the two scale factors makes the bitmap cover both dimensions. For example,
        // bounds of 200x100 and a 100x100 bitmap give max(2, 1) = 2, so the picture becomes
        // 200x200 and spills over vertically.
        float scale = Math.max((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap in the bounds. In the example above, the vertical offset is
        // top + (100 - 200) / 2 = top - 50, so 50 pixels are cut off at the top and at the bottom.
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius comes from the shorter side, so the circle fits inside bounds that are not
        // square.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        if (borderWidth > 0) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the picture. For example, radius 50 and width 4 draw at 48,
            // and the ring spans 46 to 50.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - borderWidth / 2f, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the picture gets the filter; the white ring keeps its colour.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
