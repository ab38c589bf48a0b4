/*
 * A RelativeLayout that the user can drag to the right from its left edge, once setEnabled(true)
 * has been called. onInterceptTouchEvent claims a gesture only if it starts within 15dp of the
 * left edge. onTouchEvent then follows the raw finger position, moves the view with setMoveX, and
 * on release animates either out to the screen width or back to 0, depending on where the finger
 * ended. setMoveX also fades the parent's black background as the offset grows.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.ixravex.melvora.interfaces.OnMenuListener;
import com.ixravex.melvora.util.DisplayUtil;

public class BasicActionBarLayout extends RelativeLayout {

    private Context context;

    /**
     * Holds this class's own enabled flag. The setEnabled override stores only here and does not
     * call super.
     */
    private boolean enabled = false;

    private float downX;

    private boolean dragging = false;

    /**
     * Set by animateOpen to block a second open animation. It is not reset in this class and is
     * package-visible.
     */
    boolean animating = false;

    OnMenuListener menuListener;

    public BasicActionBarLayout(Context context) {
        this(context, null);
    }

    public BasicActionBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicActionBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void animateOpen(int start, long duration) {
        if (!animating) {
            animating = true;
            // Animates from the current drag offset out to the full screen width.
            ValueAnimator animator = ValueAnimator.ofInt(start, DisplayUtil.getScreenWidth(context));
            animator.setDuration(duration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new OpenUpdateListener(this));
            animator.addListener(new OpenEndListener(this));
            animator.start();
        }
    }

    /**
     * Unlike animateOpen, this has no animating guard and no end listener.
     */
    public void animateClose(int start, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, 0);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new CloseUpdateListener(this));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = true;
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only a touch starting near the left edge begins a drag
                dragging = x < DisplayUtil.dpToPx(getResources(), 15);
                break;
            }
            default: {
                break;
            }
        }
        // The gesture is intercepted only when enabled and it began near the edge; otherwise the
        // children get the touch.
        return !dragging || !enabled ? false : intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean eventConsumed = false;
        if (enabled && dragging) {
            // Raw screen X is used because getX would shift as the view itself moves.
            float rawX = ev.getRawX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = rawX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float diff = rawX - downX;
                    // A leftward drag clamps to 0, e.g. down at 300 and now at 250 gives 0.
                    setMoveX((int) (diff < 0 ? 0 : diff));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The test uses where the finger ends on screen, not how far it moved. A
                    // release at 120dp opens even if the drag started at 10dp.
                    if (rawX > DisplayUtil.dpToPx(getResources(), 100)) {
                        animateOpen((int) (rawX - downX), 300);
                    } else {
                        animateClose((int) (rawX - downX), 200);
                    }
                    performClick();
                    dragging = false;
                    break;
            }
            eventConsumed = true;
        }
        return eventConsumed;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMoveX(int x) {
        try {
            ViewHelper.setX(this, x);
            // Fade the parent's dim background as the bar slides away
            View parent = (View) getParent();
            // Alpha runs from 200 at x = 0 down to 0 at screen width, e.g. width 1080 and x 540
            // give 200 − 100 = 100.
            parent.setBackgroundColor(Color.argb(200 - (x * 200 / DisplayUtil.getScreenWidth(context)), 0, 0, 0));
        } catch (Exception ignore) {
        }
    }

    public void setOnMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
