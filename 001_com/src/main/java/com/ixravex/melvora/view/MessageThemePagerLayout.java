/*
 * Draws the pager title's tab indicator as a 15dp square turned 45 degrees, centered on the bottom
 * edge under the current tab.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ixravex.melvora.util.DisplayUtil;

public class MessageThemePagerLayout extends PagerTitleLayout {
    public MessageThemePagerLayout(Context context) {
        this(context, null);
    }

    public MessageThemePagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawIndicator(Canvas canvas) {
        float indicatorSize = DisplayUtil.dpToPx(getResources(), 15) / 2f;
        float tabWidth = getMeasuredWidth() / pageCount;
        float margin = tabWidth / 2f;
        // With 1080px width and 3 pages, each tab is 360px, so pageOffset 1 centers the diamond at
        // 360 + 180 = 540.
        float indicatorX = tabWidth * pageOffset;
        canvas.save();
        canvas.rotate(45, indicatorX + margin, getMeasuredHeight());
        canvas.drawRect(indicatorX + margin - indicatorSize, getMeasuredHeight() - indicatorSize, margin + indicatorX + indicatorSize, getMeasuredHeight() + indicatorSize, indicatorPaint);
        canvas.restore();
    }
}
