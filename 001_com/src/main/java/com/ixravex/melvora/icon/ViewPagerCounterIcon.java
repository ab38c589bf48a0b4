/*
 * Paints one dot per page in a horizontal row, filling the current one with the chosen color and
 * the rest with a fixed parsed color; onPageSelected moves the highlight once the view is
 * registered on a ViewPager.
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

public class ViewPagerCounterIcon extends View implements ViewPager.OnPageChangeListener {

    private int color = 0;

    private int count = 1;
    private int position = 0;

    private Paint paint;

    public ViewPagerCounterIcon(Context context) {
        this(context, null);
    }

    public ViewPagerCounterIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerCounterIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        color = getResources().getColor(R.color.main_color2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        // Each dot gets a cell of width/count, centred half a cell in with a radius of a quarter
        // cell. Width 120 and count 3 give centres at 20, 60 and 100 with radius 10.
        float radius = width / (count * 4);
        float padding = width / (count * 2);

        for (int i = 0; i < count; i++) {
            // A position outside 0..count-1 leaves every dot in the inactive color.
            if (i == position) {
                paint.setColor(color);
            }else{
                paint.setColor(Color.parseColor("#aacccccc"));
            }

            // The centre y is half a cell, so whole dots need a view at least width/count tall.
            canvas.drawCircle((i * 2 + 1) * padding, padding, radius, paint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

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
        setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
