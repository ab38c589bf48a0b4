/*
 * Draws a stroked border over the wrapped page after its children are drawn. The alpha is either
 * set directly through setOutlineAlpha or faded from full to none over 500 ms after start(). A
 * fadeStart of -1 marks that no fade is running. While a fade runs, each draw works out the alpha
 * from the elapsed uptime and asks for another draw until the alpha reaches 0.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.ixravex.melvora.util.DisplayUtil;

/**
 * The frame ScreenPagerView wraps each page in when outlines are on: it draws a border in
 * ScreenPagerView.outlineColor, shown at full alpha while paging and faded out after start().
 */
class OutlineContainer extends FrameLayout {

    private static final long FADE_DURATION = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float outlineAlpha = 1;
    private long fadeStart = -1;

    OutlineContainer(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPxFloat(getResources(), 2));
        setWillNotDraw(false);
    }

    void setOutlineAlpha(float alpha) {
        // Setting an alpha directly ends any running fade, so the value stays fixed.
        fadeStart = -1;
        outlineAlpha = alpha;
        invalidate();
    }

    void start() {
        fadeStart = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fadeStart >= 0) {
            // For example, 250 ms after start the value of done is 0.5, so the alpha is 0.5 and
            // the paint alpha is (int)(255 * 0.5) = 127.
            float done = (SystemClock.uptimeMillis() - fadeStart) / (float) FADE_DURATION;
            outlineAlpha = Math.max(0, 1 - done);
            if (outlineAlpha > 0) {
                postInvalidate();
            } else {
                fadeStart = -1;
            }
        }
        if (outlineAlpha > 0) {
            paint.setColor(ScreenPagerView.outlineColor);
            paint.setAlpha((int) (255 * outlineAlpha));
            // Insetting by half the stroke width keeps the whole line inside the view's bounds.
            float half = paint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        }
    }
}
