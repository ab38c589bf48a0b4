/*
 * Paints a row of page dots joined by a thin track, with the dot at position drawn larger in the
 * active color. As a ViewPager listener it follows page selection through onPageSelected; count is
 * set separately with setCount and defaults to one.
 */
package com.ixravex.melvora.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class TutorialPageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Fixed color for the track and unselected dots; the active color is read from resources in
     * the constructor.
     */
    private static final int inactiveColor = Color.parseColor("#bde7e5");
    private int activeColor = 0;

    private int count = 1;
    private int position = 0;

    private Paint paint;

    public TutorialPageIndicator(Context context) {
        this(context, null);
    }

    public TutorialPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        activeColor = getResources().getColor(R.color.melvora_color_yellow);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        float radius = height / 2F;
        // The first and last dots touch the view edges. Width 300, height 20 and count 5 give
        // interval 70 and centers from 10 to 290. With a single dot the interval is 0 and the dot
        // sits at the left edge.
        float interval = count > 1 ? (width - height) / (count - 1) : 0F;

        // Half the track thickness; the same 2dp is taken off each unselected dot's radius.
        float excessSize = DisplayUtil.dpToPx(getResources(), 2);

        paint.setColor(inactiveColor);
        // The 4dp track runs between the first and last dot centres and is drawn first so the dots
        // cover its ends.
        canvas.drawRect(radius, radius - excessSize, width - radius, radius + excessSize, paint);

        for (int i = 0; i < count; i++) {
            // A position outside 0..count-1 leaves every dot unhighlighted.
            if (i == position) {
                paint.setColor(activeColor);
                canvas.drawCircle(radius + interval * i, radius, radius, paint);
            }else{
                paint.setColor(inactiveColor);
                canvas.drawCircle(radius + interval * i, radius, radius - DisplayUtil.dpToPx(getResources(), 2), paint);
            }
        }
    }

    /**
     * Position is not clamped, so a count at or below position shows no active dot.
     */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the settled page counts; scroll callbacks are ignored, so the highlight jumps
        // rather than slides.
        setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
