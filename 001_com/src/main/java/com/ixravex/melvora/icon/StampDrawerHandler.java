/*
 * Paints a drawer handle: a tab with rounded top corners carrying two white rounded arms that
 * pivot about a point below the centre. State -1 draws a fixed V; states 0 and 1 blend by progress
 * between that V and a raised, inverted chevron, in opposite directions.
 */
package com.ixravex.melvora.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixravex.melvora.R;

public class StampDrawerHandler extends View {

    private Paint paint;
    private RectF rect;
    /**
     * -1 draws the resting V, 0 and 1 draw the two transitions; any other value draws nothing at
     * all.
     */
    private int state = -1;

    /**
     * State 0 goes from the resting V at 0 to the raised chevron at 1; state 1 runs the other way.
     */
    private float progress = 0f;

    public StampDrawerHandler(Context context) {
        this(context, null);
    }

    public StampDrawerHandler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StampDrawerHandler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width 80 gives arm length 20 and radius 2.5, so each arm is 5 thick.
        float length = getMeasuredWidth()/4;
        float radius = length/8;

        float centerX = getMeasuredWidth()/2;
        float centerY = getMeasuredHeight() * 0.6f;

        if(state == -1){
            canvas.save();
            paint.setColor(getResources().getColor(R.color.stamp_view_bg));
            // Extending the tab 3 radii below the view pushes its lower rounded corners out of the
            // drawn area, so only the top corners look rounded.
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight() + radius*3);
            canvas.drawRoundRect(rect, radius*3, radius*3, paint);
            // Clockwise rotation lifts the left arm's outer end; the right arm turns the other
            // way, so they meet low in a V.
            canvas.rotate(30, centerX, centerY);

            paint.setColor(Color.WHITE);
            // Each arm reaches radius/2 past centerX so the two bars overlap at the joint.
            rect.set(centerX-length, centerY-radius, centerX+radius/2, centerY+radius);
            canvas.drawRoundRect(rect, radius/2, radius/2, paint);
            canvas.restore();

            canvas.save();
            canvas.rotate(-30, centerX, centerY);
            rect.set(centerX-radius/2, centerY-radius, centerX+length, centerY+radius);
            canvas.drawRoundRect(rect, radius/2, radius/2, paint);
            canvas.restore();

        }else if(state == 0){

            // The pivot rises by up to a fifth of the height while the angles swing 60 degrees; at
            // progress 1 the arms sit at -30 and +30, and height 40 moves the pivot from 24 to 16.
            float adjustCenterY = centerY - getMeasuredHeight() * 0.2f*progress;
            canvas.save();
            paint.setColor(getResources().getColor(R.color.stamp_view_bg));
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight() + radius*3);
            canvas.drawRoundRect(rect, radius*3, radius*3, paint);
            canvas.rotate(30-progress*60, centerX, adjustCenterY);

            paint.setColor(Color.WHITE);
            rect.set(centerX-length, adjustCenterY-radius, centerX+radius/2, adjustCenterY+radius);
            canvas.drawRoundRect(rect, radius/2, radius/2, paint);
            canvas.restore();

            canvas.save();
            canvas.rotate(-30+progress*60, centerX, adjustCenterY);
            rect.set(centerX-radius/2, adjustCenterY-radius, centerX+length, adjustCenterY+radius);
            canvas.drawRoundRect(rect, radius/2, radius/2, paint);
            canvas.restore();

        }else if(state == 1){

            // Uses 1-progress, mirroring state 0.
            float adjustCenterY = centerY - getMeasuredHeight() * 0.2f*(1-progress);
            canvas.save();
            paint.setColor(getResources().getColor(R.color.stamp_view_bg));
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight() + radius*3);
            canvas.drawRoundRect(rect, radius*3, radius*3, paint);
            canvas.rotate(30-(1-progress)*60, centerX, adjustCenterY);

            paint.setColor(Color.WHITE);
            rect.set(centerX-length, adjustCenterY-radius, centerX+radius/2, adjustCenterY+radius);
            canvas.drawRoundRect(rect, radius/2, radius/2, paint);
            canvas.restore();

            canvas.save();
            canvas.rotate(-30+(1-progress)*60, centerX, adjustCenterY);
            rect.set(centerX-radius/2, adjustCenterY-radius, centerX+length, adjustCenterY+radius);
            canvas.drawRoundRect(rect, radius/2, radius/2, paint);
            canvas.restore();

        }
    }
}
