package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.util.AppIconLoader;

/**
 * Base of the older lock screen's message views (one per messenger look). A subclass builds its
 * layout, shows the idol's name and icon, and fades itself in and, when autoHide is set, out
 * again after the stored time.
 */
public class BaseMessageView extends RelativeLayout {

    protected Context context;
    protected TextView messageView;
    protected AppIconLoader iconLoader;
    protected boolean autoHide = true;
    /** Set while the fade-out runs, so it starts only once. */
    protected boolean hideStarted;
    protected boolean hiding;
    /** Set after an OutOfMemoryError: icons are then loaded small. */
    protected boolean memoryLow;
    protected boolean memoryCleared;

    public BaseMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void buildLayout(boolean isFirst) {
    }

    public void setNameText(boolean isDemo, String text) {
    }

    public void setIcon(int size) {
    }

    public void playFade(boolean isFadeIn) {
    }

    public void animateVisibility(boolean on) {
        playFade(on);
    }

    public void reset() {
        hideStarted = false;
        hiding = false;
        clearAnimation();
    }

    public void resetView() {
        reset();
    }

    public String getName() {
        return "";
    }
}
