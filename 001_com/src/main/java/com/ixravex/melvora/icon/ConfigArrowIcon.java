/*
 * Paints an arrow head as two filled rounded bars meeting at the top-right corner of a square
 * area, rotated by angle about its centre; the default 45 degrees turns that corner to point
 * right. Both setters call invalidate so the next onDraw uses the new value.
 */
package com.ixravex.melvora.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixravex.melvora.R;

public class ConfigArrowIcon extends View {

    private Paint paint;
    private float angle = 45;

    public ConfigArrowIcon(Context context) {
        this(context, null);
    }

    public ConfigArrowIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigArrowIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.config_bg_bar2));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Left padding is taken as the padding on both sides, and width also serves as the height,
        // so a square content area is expected.
        int width = getMeasuredWidth() - getPaddingLeft() * 2;

        canvas.rotate(angle, getPaddingLeft() + (width >> 1), getPaddingTop() + (width >> 1));

        // Width 100 gives bars spanning 20..80 by 20..40 and 60..80 by 20..80, each with corner
        // radius 10.
        RectF rect = new RectF(getPaddingLeft() + width/5, getPaddingTop() + width/5, getPaddingLeft() + (width<<2)/5, getPaddingTop() + (width<<1)/5);
        canvas.drawRoundRect(rect, width/10, width/10, paint);
        rect.set(getPaddingLeft() + width*3/5, getPaddingTop() + width/5, getPaddingLeft() + (width<<2)/5, getPaddingTop() + (width<<2)/5);
        canvas.drawRoundRect(rect, width/10, width/10, paint);
    }

    public void setAngle(float angle) {
        this.angle = angle;

        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);

        invalidate();
    }
}
