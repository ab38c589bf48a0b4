package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Turns LockScreenLayout2's closed buttons around the centre image.
 */
class OrbitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LockScreenLayout2 layout;

    OrbitUpdateListener(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The four closed buttons circle the centre, a quarter turn apart, buttonMargin out.
        double angle = Math.toRadians((Float) animation.getAnimatedValue());
        for (int i = 0; i < layout.startPoints.length; i++) {
            double a = angle + i * Math.PI / 2;
            layout.startPoints[i].set(layout.center.x + (float) (layout.buttonMargin * Math.cos(a)),
                    layout.center.y + (float) (layout.buttonMargin * Math.sin(a)));
        }
        layout.invalidate();
    }
}
