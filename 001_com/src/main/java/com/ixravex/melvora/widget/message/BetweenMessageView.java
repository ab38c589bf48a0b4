/*
 * A name-and-message row that fades in and out as a whole. Its message and name fields are set by
 * BetweenMessageView_ after inflation, so the setters need that to have run first.
 */
package com.ixravex.melvora.widget.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BetweenMessageView extends ConstraintLayout implements MessageView {


    public BetweenMessageView(Context context) {
        super(context);
    }

    public BetweenMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until bound; calling the setters earlier throws NullPointerException.
     */
    TextView message, name;

    @Override
    public void setMessageText(CharSequence charSequence) {
        message.setText(charSequence);
    }

    @Override
    public void setIconImage(String uri) {

    }

    @Override
    public void setNameText(CharSequence text) {
        // Appends a colon: "abc" becomes "abc:", and a null text becomes "null:".
        name.setText(String.format("%s:",text));
    }

    @Override
    public int getIndex() {
        // Fixed value 5; the other implementations shown return 0 to 4.
        return 5;
    }

    @Override
    public void showAnimation() {
        setVisibility(VISIBLE);
        // Clearing the listener keeps hideAnimation's GONE callback from firing when this fade-in
        // ends.
        animate()
                .alpha(1f)
                .setDuration(400)
                .setListener(null)
                .start();
    }

    @Override
    public void hideAnimation() {
        animate()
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
        // Stops a running fade before zeroing alpha, so showAnimation starts from fully
        // transparent.
        animate().cancel();
        setAlpha(0f);
    }

    @Override
    public View getView() {
        return this;
    }

}
