package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.data.Campaign;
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
    /** The hide the last fade-in posted; the next fade-in removes it before posting its own. */
    protected Runnable hideRun;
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

    /** On the lock screen the view stays shown (no auto hide). */
    public void setLockscreenMode(boolean on) {
        autoHide = !on;
    }

    /** Shows or hides the message on the lock screen. */
    public void setLockscreenMessage(boolean on) {
        setVisibility(on ? VISIBLE : GONE);
    }

    /** Fades the message out as the lock screen's ring opens (value 0 to 1). */
    public void setBlurAnimValue(float value) {
        setAlpha(1 - value);
    }

    /** Shows a campaign in place of the message: a tap tells the lock screen to open it. */
    public void setCampaign(Campaign campaign) {
        setVisibility(VISIBLE);
        setOnClickListener(new CampaignClickListener());
    }

    public void release() {
        reset();
        setOnClickListener(null);
    }
}
