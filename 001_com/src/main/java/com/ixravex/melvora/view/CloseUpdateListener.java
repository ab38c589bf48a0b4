/*
 * Passes each Integer value of BasicActionBarLayout's close animation to setMoveX, so the animator
 * must produce ints.
 */
package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves BasicActionBarLayout to each value of its close animation.
 */
class CloseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final BasicActionBarLayout layout;

    CloseUpdateListener(BasicActionBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setMoveX((Integer) animation.getAnimatedValue());
    }
}
