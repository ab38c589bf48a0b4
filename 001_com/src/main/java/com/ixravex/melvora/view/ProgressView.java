package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Loading overlay with four dots. The generated subclass inflates R.layout.loading, binds the dots
 * and calls onViewsBound, which makes them blink one after another.
 */
public class ProgressView extends RelativeLayout {

    View view1;
    View view2;
    View view3;
    View view4;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void onViewsBound() {
        View[] dots = {view1, view2, view3, view4};
        for (int i = 0; i < dots.length; i++) {
            if (dots[i] == null) {
                continue;
            }
            AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
            blink.setDuration(600);
            blink.setStartOffset(150 * i);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            dots[i].startAnimation(blink);
        }
    }
}
