/*
 * ViewPager that turns any exception thrown while intercepting or handling a touch event into a
 * plain false result.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager {


    public TouchViewPager(Context context) {super(context);}

    public TouchViewPager(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try { // exceptions from touch handling are swallowed
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // A false result means the event is not intercepted and goes on to the child views.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try { // exceptions from touch handling are swallowed
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            // A false result reports the event as unhandled.
            return false;
        }
    }

}
