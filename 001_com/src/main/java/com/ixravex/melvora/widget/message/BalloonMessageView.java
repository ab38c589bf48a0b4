/*
 * A text-only message view that scales and fades in from its bottom centre and shrinks out before
 * being set GONE. Callers reset it with initAnimation, reveal it with showAnimation and later
 * remove it with hideAnimation.
 */
package com.ixravex.melvora.widget.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class BalloonMessageView extends AppCompatTextView implements MessageView {

    /**
     * Only this constructor applies the 14 sp black text and the width cap; the attribute-set
     * constructor keeps the widget defaults.
     */
    public BalloonMessageView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(ContextCompat.getColor(context, R.color.ach_color_black));
        // Caps the width at the pixel value DisplayUtil.dpToPx returns for 250, so longer text
        // wraps.
        int maxWidth = DisplayUtil.dpToPx(getResources(), 250);
        setMaxWidth(maxWidth);
    }

    public BalloonMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMessageText(CharSequence charSequence) {
        setText(charSequence);
    }

    /**
     * No-op, like setNameText: this view shows only the message text.
     */
    @Override
    public void setIconImage(String uri) {

    }

    @Override
    public void setNameText(CharSequence text) {

    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void showAnimation() {
        setVisibility(VISIBLE);
        // Pivot at bottom centre: a 300 x 80 px view gets pivot (150, 80), so the overshoot grows
        // it upward from its bottom edge.
        setPivotX(getWidth() >> 1);
        setPivotY(getHeight());
        // setListener(null) clears the GONE callback that hideAnimation leaves on this shared
        // animator, which would otherwise hide the view when this show ends.
        animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(new OvershootInterpolator())
                .setListener(null)
                .start();
    }

    @Override
    public void hideAnimation() {
        animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                    }
                })
                .start();
    }

    @Override
    public void initAnimation() {
        // Cancels a running show or hide so it cannot overwrite the zeroed scale and alpha set
        // below.
        animate().cancel();
        setScaleX(0f);
        setScaleY(0f);
        setAlpha(0f);
    }

    @Override
    public View getView() {
        return this;
    }

}
