package com.ixravex.melvora.view.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Base of the older lock screen's message views, one per messenger look. The generated subclass
 * fills the fields a look has; the others stay null and their setters do nothing. A view is reset
 * to transparent, then faded in by show and out by dismiss.
 */
public abstract class MessageView extends RelativeLayout {

    TextView messageView;
    TextView nameView;
    ImageView iconView;

    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The message type this view shows, 0 to 6.
     */
    public abstract int getIndex();

    public View getView() {
        return this;
    }

    public void setIconImage(String path) {
        if (iconView == null) return;
        Glide.with(getContext()).load(path).into(iconView);
    }

    public void setNameText(CharSequence text) {
        if (nameView == null) return;
        nameView.setText(text);
    }

    public void setMessageText(CharSequence text) {
        if (messageView == null) return;
        messageView.setText(text);
    }

    public void reset() {
        // Cancel first so a running fade cannot overwrite alpha 0.
        animate().cancel();
        setAlpha(0f);
    }

    public void show() {
        setVisibility(VISIBLE);
        // setListener(null) drops the GONE listener a previous dismiss left on the animator.
        animate().alpha(1f).setDuration(400).setListener(null).start();
    }

    public void dismiss() {
        animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        }).start();
    }
}
