/*
 * Lets horizontal drags pass through to child views while keeping pull-to-refresh for other
 * gestures. It records the X position at touch down and declines to intercept once the finger has
 * moved sideways past the touch slop.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float downX;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 가로 이동이 터치 슬롭을 넘으면 가로 스크롤을 자식 뷰에 넘김
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    // Returning false leaves the gesture with the child. Within the slop, the case
                    // falls through to the default and the superclass decides.
                    return false;
                }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
