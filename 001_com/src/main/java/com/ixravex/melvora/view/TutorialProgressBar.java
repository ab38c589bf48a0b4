/*
 * Draws a progress bar: a thin track line across the vertical middle with a dot at its right end,
 * covered from the left by a filled rounded bar of width progress times view width. The starting
 * progress comes from an XML attribute; setProgress changes it and redraws.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class TutorialProgressBar extends View {

    private Paint paint;
    private RectF progressRect = new RectF();
    private float progress = 0;

    public TutorialProgressBar(Context context) {
        this(context, null);
    }

    public TutorialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TutorialProgressBar,
                0, 0);

        try {
            // Reads the first styleable attribute as a float, defaulting to 0 when unset; recycle
            // runs even if the read fails.
            progress = a.getFloat(0,0);
        } finally {
            a.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(getResources().getColor(R.color.ach_color_nonact));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(getResources(), 1.5f));
        canvas.drawLine(0, getHeight()>>1, getWidth(), getHeight()>>1, paint);

        // Also the dot's radius and the bar's corner radius; the dot's centre sits one radius in
        // from the right edge so the whole dot fits.
        int radius = DisplayUtil.dpToPx(getResources(), 4);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() - radius, getHeight()>>1, radius, paint);

        paint.setColor(getResources().getColor(R.color.main_color));
        // No clamping: with width 300 and progress 0.5 the bar spans 0 to 150 at full height, and
        // progress above 1 reaches past the right edge.
        progressRect.set(0,0,getWidth()*progress, getHeight());
        canvas.drawRoundRect(progressRect,radius,radius,paint);
    }

    public void setProgress(float p) {
        progress = p;
        invalidate();
    }
}
