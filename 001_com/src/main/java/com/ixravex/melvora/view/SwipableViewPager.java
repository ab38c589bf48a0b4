/*
 * A ViewPager whose swiping can be switched off; paging starts disabled, so touches are ignored
 * until setEnabled(true) or setPagingEnabled(true) is called.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipableViewPager extends ViewPager {

    private boolean pagingEnabled;

    public SwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting and returning false leaves touches to children and parents while paging
        // is off.
        return !pagingEnabled ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !pagingEnabled ? false : super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pagingEnabled = enabled;
    }

    /**
     * Unlike setEnabled, this changes only swiping and leaves the view's enabled state as it is.
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
