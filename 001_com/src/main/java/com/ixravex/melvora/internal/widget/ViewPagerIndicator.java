/*
 * A row of dot images that marks the current page of a ViewPager once registered as its
 * page-change listener. setCount builds the dots from the chosen drawable. onPageSelected marks
 * only the matching dot as selected, so a selector drawable can style it, and narrows the others
 * slightly.
 */
package com.ixravex.melvora.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private int resource = R.drawable.pager_indicator_drawable;
    private ImageView[] indicators;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only affects dots created by later setCount calls.
     */
    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setCount(int count) {
        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            int dpToPx = DisplayUtil.dpToPx(getResources(), 8);
            LayoutParams layoutParams = new LayoutParams(dpToPx, dpToPx);
            // Each dot after the first gets an 8dp left margin, so n dots span 8n + 8(n-1) dp; 3
            // dots take 40dp.
            if (i > 0) {
                layoutParams.leftMargin = DisplayUtil.dpToPx(getResources(), 8);
            }
            this.indicators[i] = new ImageView(getContext());
            this.indicators[i].setLayoutParams(layoutParams);
            this.indicators[i].setImageResource(resource);
            addView(this.indicators[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // setCount must have run first, since the indicators array is created there.
        for (int i = 0; i < this.indicators.length; i++) {
            this.indicators[i].setSelected(i == position);
            // Only the X scale changes, so unselected dots become 90% as wide but keep their full
            // height.
            this.indicators[i].setScaleX(this.indicators[i].isSelected() ? 1f : 0.9f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
