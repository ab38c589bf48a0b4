/*
 * Paints a confirm tick: the stamp background color fills the view, then two white 2dp strokes
 * form a check mark.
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

public class StampSaveIcon extends View {

    private Paint paint;

    public StampSaveIcon(Context context) {
        this(context, null);
    }

    public StampSaveIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StampSaveIcon(Context context, AttributeSet attrs, int defStyleAttr) {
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

        canvas.drawColor(getResources().getColor(R.color.stamp_view_bg));
        // Short stroke goes from the left middle down to the vertex at 5/12 width and 3/4 height;
        // the long stroke rises from there to the upper right. Width 48 puts the vertex at x 20;
        // the strokes end at 21 and start at 19 so their ends overlap at the joint.
        canvas.drawLine(width/5, height/2, width*5/12+1, height*3/4, paint);
        canvas.drawLine(width*5/12-1, height*3/4, width*3/4, height/4, paint);
    }
}
