/*
 * A message view with an icon, a message bubble and a count, where only the bubble scales while
 * the icon and count only fade. hideAnimation shrinks the bubble and fades the other two in
 * parallel, and the whole view goes GONE when the bubble's animation ends. initAnimation must run
 * before showAnimation to restore what hide changed. The icon, message and count fields must be
 * bound before any call.
 */
package com.ixravex.melvora.widget.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class FacebookMessageView extends RelativeLayout implements MessageView {

    public FacebookMessageView(Context context) {
        super(context);
    }

    public FacebookMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TextView message, count;
    SimpleDraweeView icon;

    @Override
    public void setMessageText(CharSequence charSequence) {
        message.setText(charSequence);
    }

    @Override
    public void setIconImage(String uri) {
        icon.setImageURI(uri);
    }

    @Override
    public void setNameText(CharSequence text) {

    }

    @Override
    public int getIndex() {
        return 3;
    }

    @Override
    public void showAnimation() {
        setVisibility(VISIBLE);
        // Pivot at the message's right edge and mid-height: a 200 x 60 px message gets (200, 30),
        // so it grows out from its right side.
        message.setPivotX(message.getWidth());
        message.setPivotY(message.getHeight() >> 1);
        // Nulling the listener stops hideAnimation's GONE callback, still attached to this
        // animator, from firing after the show.
        message.animate()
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
        // Only this animator carries the end listener, so the icon and count fades, which also
        // last 500 ms, do not set GONE themselves.
        message.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(500)
                .setInterpolator(new AnticipateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                    }
                })
                .start();
        icon.animate()
                .alpha(0f)
                .setDuration(500)
                .start();
        count.animate()
                .alpha(0f)
                .setDuration(500)
                .start();
    }

    @Override
    public void initAnimation() {
        animate().cancel();
        icon.animate().cancel();
        count.animate().cancel();
        // Hide faded the root's children to 0, so the icon and count get alpha 1 back while only
        // the message is zeroed to animate in.
        setAlpha(1f);
        icon.setAlpha(1f);
        count.setAlpha(1f);
        message.setScaleX(0f);
        message.setScaleY(0f);
        message.setAlpha(0f);
    }

    @Override
    public View getView() {
        return this;
    }

}
