/*
 * Reports keyboard show and hide to an optional listener by watching height changes during
 * measurement.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixravex.melvora.listener.OnKeyboardListener;

public class KeyboardListenerLayout extends RelativeLayout {
    private OnKeyboardListener keyboardListener;
    private boolean keyboardShown = false;

    public KeyboardListenerLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardListenerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardListenerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing when no listener is set.
     */
    public void notifyKeyboardHidden() {
        if (keyboardListener == null) {
            return;
        }

        keyboardListener.onKeyboardHidden();
    }

    public void notifyKeyboardShown() {
        if (keyboardListener == null) {
            return;
        }

        keyboardListener.onKeyboardShown();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 높이가 줄어들면 키보드가 올라온 것으로 판단
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Compares the previous measured height with the new height offered. A shrink means shown,
        // and anything else means hidden. This runs on every measure pass, so one change can call
        // the listener many times. The first pass, with a measured height of 0, reports hidden.
        if (getMeasuredHeight() > height) {
            notifyKeyboardShown();
        } else {
            notifyKeyboardHidden();
        }
        // The check must run before this call, because super.onMeasure overwrites
        // getMeasuredHeight with the new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
}
