/*
 * Paints a close mark: the stamp background color fills the whole view, then two white 2dp strokes
 * cross the central half from corner to corner.
 */
package com.ixravex.melvora.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class StampCancelIcon extends View {

    private Paint paint;

    public StampCancelIcon(Context context) {
        this(context, null);
    }

    public StampCancelIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StampCancelIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(getResources(), 2));
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();


        // drawColor paints over the whole canvas, including any background already drawn for the
        // view.
        canvas.drawColor(getResources().getColor(R.color.stamp_view_bg));
        // Each line runs between the quarter and three-quarter points, so a 40 by 40 view gets
        // strokes from (10,10) to (30,30) and from (10,30) to (30,10).
        canvas.drawLine(width/4, height/4, width*3/4, height*3/4, paint);
        canvas.drawLine(width/4, height*3/4, width*3/4, height/4, paint);
    }
}
