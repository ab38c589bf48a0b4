/*
 * Forwards each frame of a ValueAnimator that produces ints to BasicActionBarLayout.setMoveX.
 */
package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves BasicActionBarLayout to each value of its open animation.
 */
class OpenUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final BasicActionBarLayout layout;

    OpenUpdateListener(BasicActionBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator; one that produces floats would throw ClassCastException
        // here.
        layout.setMoveX((Integer) animation.getAnimatedValue());
    }
}
