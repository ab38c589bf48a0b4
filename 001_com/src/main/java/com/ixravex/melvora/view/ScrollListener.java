package com.ixravex.melvora.view;

import android.view.MotionEvent;

/**
 * Added to ObservableScrollView: gets each scroll step as a delta and every touch event.
 */
public interface ScrollListener {
    void onScrollChanged(int dx, int dy);

    void onTouchEvent(MotionEvent event);
}
