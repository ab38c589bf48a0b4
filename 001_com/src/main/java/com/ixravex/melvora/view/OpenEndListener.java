package com.ixravex.melvora.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * At the end of BasicActionBarLayout's open animation: a new open may run again, and the listener
 * is told that the bar slid fully open.
 */
class OpenEndListener extends AnimatorListenerAdapter {

    private final BasicActionBarLayout layout;

    OpenEndListener(BasicActionBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.animating = false;
        if (layout.menuListener != null) {
            layout.menuListener.onMenuSelected(0);
        }
    }
}
