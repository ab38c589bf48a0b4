/*
 * Switch that ignores setChecked until the user first touches it; setForceChecked changes the
 * state from code regardless.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OnOffSwitch extends SwitchCompat {

    private boolean touched = false;

    public OnOffSwitch(Context context) {
        super(context);
    }

    public OnOffSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnOffSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set before the superclass handles the touch, so setChecked calls caused by a tap or drag
        // get through. The flag is never reset.
        touched = true;
        return super.onTouchEvent(event);
    }

    // Ignored until the user has touched the switch
    @Override
    public void setChecked(boolean checked) {
        if(touched) {
            super.setChecked(checked);
        }
    }

    public void setForceChecked(boolean checked) {
        super.setChecked(checked);
    }
}
