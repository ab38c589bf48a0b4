/*
 * A SwitchCompat whose plain setChecked calls are ignored until the user has touched it once,
 * while setForceChecked always applies the state.
 */
package com.ixravex.melvora.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

public class OnOffSwitch extends SwitchCompat {
    private boolean isTouched = false;

    public OnOffSwitch(Context context) {
        super(context);
    }

    public OnOffSwitch(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OnOffSwitch(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(final boolean checked) {
        // Before the first touch the call is dropped, so code cannot flip the switch this way.
        // After any touch the flag stays true for the view's lifetime.
        if (!isTouched) {
            return;
        }
        super.setChecked(checked);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        isTouched = true;
        return super.onTouchEvent(ev);
    }

    public void setForceChecked(final boolean checked) {
        super.setChecked(checked);
    }
}
