/*
 * An ImageView that paints over its own corners with a stroked rounded rectangle in the corner
 * colour, so the image looks rounded against a matching background.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private float cornerRadius;
    private Paint cornerPaint;
    private RectF cornerRect;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cornerRadius = 0;
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle sits half the radius outside each edge, and the stroke is as wide as the
        // radius. Along the straight sides the stroke therefore lies outside the view, and only at
        // the curved corners does it reach inward over the image. With a radius of 20, the path
        // runs at -10 and the stroke covers -20 to 0.
        cornerRect.set(-cornerRadius / 2, -cornerRadius / 2, getWidth() + cornerRadius / 2, getHeight() + cornerRadius / 2);
        canvas.drawRoundRect(cornerRect, cornerRadius, cornerRadius, cornerPaint);
    }

    public void setCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        cornerPaint.setStrokeWidth(radius);
        invalidate();
    }
}
