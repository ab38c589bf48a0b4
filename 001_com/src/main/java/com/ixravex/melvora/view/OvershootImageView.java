/*
 * An image button that shrinks when pressed, springs back when released, and switches between two
 * images on each completed tap. onTouchEvent tracks one press through the released flag. A press
 * starts the shrink; leaving the view bounds or a cancel restores the size without a click;
 * lifting inside toggles the image and fires performClick. Images are loaded through ImageLoader
 * from drawable resource ids held as an off/on pair. setImageResource must supply that pair before
 * toggleImage or setIsOn run.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.Melvora;

public class OvershootImageView extends ImageView {
    private boolean isOn = false;
    /**
     * True when no press is in progress or the current press has been cancelled; only a press
     * still unreleased at ACTION_UP counts as a click.
     */
    private boolean released;
    /**
     * Index 0 is the off image and index 1 the on image, matching isOn.
     */
    private int[] imageResIds;

    private boolean touchEnabled = true;
    private DisplayImageOptions displayOptions = Melvora.createDefaultOptions().build();

    public OvershootImageView(final Context context) {
        this(context, null);
    }

    public OvershootImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvershootImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        released = true;
    }

    public void playPressAnimation() {
        // Scales to 70% around the centre over 150 ms; fill-after holds the shrunken size until
        // another animation replaces it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.7f, 1f, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        scaleAnimation.setFillAfter(true);
        startAnimation(scaleAnimation);
    }

    public void loadImageResource(int resId) {
        ImageLoader.getInstance().displayImage("drawable://" + resId, this, displayOptions);
    }

    public void toggleImage() {
        // When on, the off image is loaded, and the reverse, before the flag flips.
        if (isOn) {
            loadImageResource(imageResIds[0]);
        } else {
            loadImageResource(imageResIds[1]);
        }
        isOn = !isOn;

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        // Grows back from 70% with an overshoot tension of 5, so the image briefly swells past
        // full size before settling.
        scaleAnimation.setInterpolator(new OvershootInterpolator(5));
        startAnimation(scaleAnimation);
    }

    public void playReleaseAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        scaleAnimation.setFillAfter(true);
        startAnimation(scaleAnimation);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!touchEnabled) {
            // A disabled view does not consume the touch, leaving it to its parent.
            return false;
        }

        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                released = false;
                playPressAnimation();
                break;
            case MotionEvent.ACTION_UP:
                if (!released) {
                    toggleImage();
                    performClick();
                }
                released = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!released) {
                    // Coordinates are relative to the view, so any negative value or one beyond
                    // the measured size means the finger has left it.
                    if (x < 0 || y < 0 || x > getMeasuredWidth() || y > getMeasuredHeight()) {
                        playReleaseAnimation();
                        released = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                playReleaseAnimation();
                released = true;
                break;
        }

        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        touchEnabled = enabled;
    }

    @Override
    public void setImageResource(int resId) {
        // A single resource fills both slots, so toggling keeps the same picture.
        imageResIds = new int[]{resId, resId};
        loadImageResource(resId);
    }

    public void setImageResource(int[] resIds) {
        imageResIds = resIds;
        loadImageResource(resIds[0]);
    }

    public void setIsOn(boolean on) {
        isOn = on;
        loadImageResource(isOn ? imageResIds[1] : imageResIds[0]);
    }
}
