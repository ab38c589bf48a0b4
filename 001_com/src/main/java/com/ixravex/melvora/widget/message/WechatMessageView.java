/*
 * A ConstraintLayout message view with an icon, a message text and a name, plus fade-in and
 * fade-out animations. The setters write straight into the child views, so a subclass must bind
 * those views first. initAnimation sets alpha to 0 so that showAnimation fades in from fully
 * transparent.
 */
package com.ixravex.melvora.widget.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class WechatMessageView extends ConstraintLayout implements MessageView {
    /**
     * Package-visible and null until a subclass assigns it from the inflated layout.
     */
    SimpleDraweeView icon;

    TextView message;

    TextView name;

    public WechatMessageView(Context context) {
        super(context);
    }

    public WechatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMessageText(CharSequence text) {
        message.setText(text);
    }

    @Override
    public void setIconImage(String url) {
        icon.setImageURI(url);
    }

    @Override
    public void setNameText(CharSequence text) {
        name.setText(text);
    }

    @Override
    public void showAnimation() {
        setVisibility(VISIBLE);
        // Clears the listener left by hideAnimation. The view reuses one property animator, so
        // otherwise that listener's GONE callback would also fire when this fade-in ends.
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
        // Stops any fade in progress before alpha is forced to 0.
        animate().cancel();
        setAlpha(0f);
    }

    @Override
    public int getIndex() {
        return 6;
    }

    @Override
    public View getView() {
        return this;
    }
}
