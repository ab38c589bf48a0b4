/*
 * Extends ScrollView so other objects can follow its scrolling and touches. Each listener is
 * registered once and receives every scroll change as a delta, and every touch event before the
 * ScrollView processes it.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Iterator;

public class ObservableScrollView extends ScrollView {
    private ArrayList listeners;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new ArrayList();
    }

    public void addScrollListener(ScrollListener listener) {
        // Registering the same listener twice has no effect, so it is called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Overriding widens the protected View method to public, so outside code can read the scroll
     * range.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ScrollListener listener = (ScrollListener) iterator.next();
            // Listeners get the change, not the position: scrolling from 100 to 140 passes (0,
            // 40).
            listener.onScrollChanged(l - oldl, t - oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ScrollListener listener = (ScrollListener) iterator.next();
            listener.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }
}
