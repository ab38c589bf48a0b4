/*
 * Draws a horizontal progress track: a grey line through the vertical centre ending in a dot at
 * the right edge, with a rounded bar in the main colour laid over it. The bar's width is the
 * stored fraction of the view width. The fraction starts from the first attribute of the
 * TutorialProgressBar styleable, and setProgress changes it and redraws.
 */
package com.ixravex.melvora.internal.widget;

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
    private RectF rectF = new RectF();

    private float percent = 0f;

    public TutorialProgressBar(Context context) {
        this(context, null);
    }

    public TutorialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TutorialProgressBar, 0, 0);

        try {
            percent = a.getFloat(0, 0f);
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
        canvas.drawLine(0f, getHeight() >> 1, getWidth(), getHeight() >> 1, paint);

        int dpToPx = DisplayUtil.dpToPx(getResources(), 4);
        paint.setStyle(Paint.Style.FILL);
        // The dot's centre sits 4dp in from the right edge with a 4dp radius, so it touches the
        // edge without being clipped.
        canvas.drawCircle(getWidth() - ((float) dpToPx), getHeight() >> 1, dpToPx, paint);

        paint.setColor(getResources().getColor(R.color.main_color));
        // percent is used as a fraction of the width: 300px with 0.5 gives a 150px bar over the
        // full view height.
        rectF.set(0, 0, getWidth() * percent, getHeight());
        canvas.drawRoundRect(rectF, (float) dpToPx, dpToPx, paint);
    }

    public void setProgress(float percent) {
        this.percent = percent;
        invalidate();
    }
}
