/*
 * Paints three filled dots stacked in the centre column as a menu-style icon; setColor changes
 * their color and repaints.
 */
package com.ixravex.melvora.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StoreMenuIcon extends View {

    private Paint paint;

    public StoreMenuIcon(Context context) {
        this(context, null, 0);
    }

    public StoreMenuIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreMenuIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startY = getPaddingTop();
        int centerX = getMeasuredWidth() >> 1;
        // Content height, with the top padding assumed at the bottom too, is split into six slots,
        // and the dots are centred at 1/6, 3/6 and 5/6 of it.
        int height = (getMeasuredHeight() - startY * 2) / 6;
        // Integer maths: height 60 with no padding gives slot 10, centres at 10, 30 and 50, and
        // radius 6, leaving an 8-pixel gap between dots.
        int radius = height * 2 / 3;

        canvas.drawCircle(centerX, startY + height, radius, paint);
        canvas.drawCircle(centerX, startY + height * 3, radius, paint);
        canvas.drawCircle(centerX, startY + height * 5, radius, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
