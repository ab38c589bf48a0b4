/*
 * Draws a page indicator bar along the bottom of a horizontal title row, in a colour set at
 * construction or through setColor. As a ViewPager page-change listener, it records the fractional
 * page position on each scroll and redraws. The bar is one page-count share of the width wide and
 * slides with that position. setCount must give a positive count before the first draw.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class PagerTitleLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    protected Paint indicatorPaint;
    protected int pageCount;
    protected float pageOffset;

    public PagerTitleLayout(Context context) {
        this(context, null);
    }

    public PagerTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        indicatorPaint.setColor(getResources().getColor(R.color.main_color2));
    }

    public void drawIndicator(Canvas canvas) {
        int totalWidth = getMeasuredWidth();
        int totalHeight = getMeasuredHeight();
        // Example: a row 900px wide with 3 pages, at position 1.5, gives a 300px bar starting at
        // 450px; the bar is 4dp tall.
        int width = totalWidth / pageCount;
        float left = width * pageOffset;
        float top = totalHeight - DisplayUtil.dpToPx(getResources(), 4);
        float right = left + width;
        float bottom = totalHeight;

        canvas.drawRect(left, top, right, bottom, indicatorPaint);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the bar on top of the titles.
        super.dispatchDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position plus the fractional offset: page 1 scrolled halfway toward page 2 gives 1.5.
        pageOffset = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int arg0) { }

    public void setColor(int color) {
        indicatorPaint.setColor(color);
    }

    public void setCount(int count) {
        pageCount = count;
    }
}
