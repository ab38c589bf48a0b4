/*
 * A message view with an icon, name, count and a message container that scales in from its left
 * edge while the icon and count only fade. hideAnimation shrinks the container and fades the icon
 * and count together, and the view goes GONE when the container's animation ends. initAnimation
 * must precede showAnimation to restore the faded parts and zero the container. All five fields
 * must be assigned before any setter or animation call.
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

public class MypeopleMessageView extends RelativeLayout implements MessageView {

    public MypeopleMessageView(Context context) {
        super(context);
    }

    public MypeopleMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TextView message, name, count;
    SimpleDraweeView icon;
    /**
     * The container that is scaled and faded as one unit, so the message and whatever sits with it
     * move together.
     */
    View messageLayout;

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
        name.setText(text);
    }

    @Override
    public int getIndex() {
        return 4;
    }

    @Override
    public void showAnimation() {
        setVisibility(VISIBLE);
        // Pivot at the left edge and mid-height: a container 80 px tall gets pivot (0, 40), so it
        // grows rightward out of its left side.
        messageLayout.setPivotX(0);
        messageLayout.setPivotY(messageLayout.getHeight() >> 1);
        // Nulling the listener keeps hideAnimation's GONE callback, still held by this animator,
        // from firing after the show.
        messageLayout.animate()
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
        // Only this animator has the end listener, so the 500 ms icon and count fades do not set
        // GONE themselves.
        messageLayout.animate()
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
        // Hide left the icon and count at alpha 0, so they are restored to 1 here while only the
        // container is reset to scale and alpha 0.
        setAlpha(1f);
        icon.setAlpha(1f);
        count.setAlpha(1f);
        messageLayout.setScaleX(0f);
        messageLayout.setScaleY(0f);
        messageLayout.setAlpha(0f);
    }

    @Override
    public View getView() {
        return this;
    }

}
