/*
 * A looping loading animation of four dots inside a rotating container. Each step turns the
 * container by 45 degrees over 450ms while the dots move together toward or away from the centre.
 * When the container's rotation ends, its listener calls start() again, and the loop runs until a
 * cancel stops it. init() must run after the dots are bound: it places them in the corners and
 * starts the loop if the view is visible.
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.RecycleUtil;

public class LoadingView extends RelativeLayout implements RecycleUtil.Destroyable {

    View view1, view2, view3, view4;

    private float diameter; // view지름(원형view기준)
    private float viewSize; // 전체view크기
    private float padding;  // view 기본패딩
    private float moveMax;  // view 최대이동거리

    private boolean isCanceled = false;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    void init() {
        diameter = DisplayUtil.dpToPxFloat(getResources(), 18f);
        viewSize = DisplayUtil.dpToPxFloat(getResources(), 48f);
        padding = DisplayUtil.dpToPxFloat(getResources(), 3f);
        // With a 48dp size and 18dp dots this gives 24 - 18 - 1 = 5dp of travel.
        moveMax = (viewSize / 2f) - diameter - DisplayUtil.dpToPxFloat(getResources(), 1f);

        float inPadding = padding;
        // Far-corner coordinate: 48 + 3 - 18 = 33dp.
        float outPadding = viewSize + padding - diameter;

        view1.setX(inPadding);
        view1.setY(inPadding);

        view2.setX(outPadding);
        view2.setY(inPadding);

        view3.setX(inPadding);
        view3.setY(outPadding);

        view4.setX(outPadding);
        view4.setY(outPadding);

        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change acts. Setting the same visibility again neither restarts nor cancels
        // the loop.
        if(getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                cancel();
            } else {
                start();
            }
        }
    }

    /**
     * Only the container's rotation uses this listener, so the container alone drives the loop,
     * not the dots.
     */
    private ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(View view) {
            // A new step clears the flag left by an earlier cancel.
            isCanceled = false;
        }

        @Override
        public void onAnimationEnd(View view) {
            if(isCanceled) {
                return;
            }
            // After the eighth step the rotation is 360. It is reset to 0 so it never grows and
            // the 45-degree checks keep holding.
            if(view.getRotation() == 360) {
                view.setRotation(0);
            }
            try {
                start();
            } catch (Exception e) {
                LogUtil.print(e);
            }

        }

        @Override
        public void onAnimationCancel(View view) {
            isCanceled = true;
            // Resetting to 0 lets the next start() pass its 45-degree check instead of stopping at
            // a half-finished angle.
            view.setRotation(0);
        }
    };

    private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public void start() {
        float rotation = getRotation();
        // A rotation that is not a multiple of 45 means a step is running or was stopped partway,
        // so nothing new starts.
        if (rotation % 45f != 0f) {
            return;
        }
        // At 0, 90, 180 and 270 degrees the dots move inward, accelerating, after a 100ms delay.
        // At 45, 135 and so on they move back to the corners, decelerating, with no delay. For
        // example, at 0 view1 goes from (3dp, 3dp) to (8dp, 8dp).
        boolean out = (rotation == 0) || (rotation == 90) || (rotation == 180) || (rotation == 270);

        float inPadding = padding;
        float inMax = padding + moveMax;
        float outPadding = viewSize + padding - diameter;
        float outMax = outPadding - moveMax;

        ViewPropertyAnimatorCompat v1 = ViewCompat.animate(view1)
                .x(out ? inMax : inPadding)
                .y(out ? inMax : inPadding)
                .setDuration(450)
                .setStartDelay(out ? 100 : 0);
        ViewPropertyAnimatorCompat v2 = ViewCompat.animate(view2)
                .x(out ? outMax : outPadding)
                .y(out ? inMax : inPadding)
                .setDuration(450)
                .setStartDelay(out ? 100 : 0);
        ViewPropertyAnimatorCompat v3 = ViewCompat.animate(view3)
                .x(out ? inMax : inPadding)
                .y(out ? outMax : outPadding)
                .setDuration(450)
                .setStartDelay(out ? 100 : 0);
        ViewPropertyAnimatorCompat v4 = ViewCompat.animate(view4)
                .x(out ? outMax : outPadding)
                .y(out ? outMax : outPadding)
                .setDuration(450)
                .setStartDelay(out ? 100 : 0);
        ViewPropertyAnimatorCompat r1 = ViewCompat.animate(this)
                .rotation(rotation + 45f)
                .setDuration(450)
                .setListener(animatorListener)
                .setStartDelay(out ? 100 : 0);
        if (out) {
            v1.setInterpolator(accelerateInterpolator);
            v2.setInterpolator(accelerateInterpolator);
            v3.setInterpolator(accelerateInterpolator);
            v4.setInterpolator(accelerateInterpolator);
            r1.setInterpolator(accelerateInterpolator);
        } else {
            v1.setInterpolator(decelerateInterpolator);
            v2.setInterpolator(decelerateInterpolator);
            v3.setInterpolator(decelerateInterpolator);
            v4.setInterpolator(decelerateInterpolator);
            r1.setInterpolator(decelerateInterpolator);
        }
        v1.start();
        v2.start();
        v3.start();
        v4.start();
        r1.start();
    }

    public void cancel() {
        // Cancels only the container's rotation, and its listener then marks the loop cancelled.
        // The dots' own animations are not cancelled here.
        ViewCompat.animate(this).cancel();
    }

    @Override
    public void destroy() {
        cancel();
    }

}
