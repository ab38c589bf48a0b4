/*
 * An icon, name and message row that fades in and out as a whole and is set GONE once the fade-out
 * ends. Its three fields are bound by KakaoMessageView_ after inflation, so the setters and
 * animations need that first.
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

public class KakaoMessageView extends ConstraintLayout implements MessageView {


    public KakaoMessageView(Context context) {
        super(context);
    }

    public KakaoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TextView message, name;
    SimpleDraweeView icon;

    @Override
    public void setMessageText(CharSequence charSequence) {
        message.setText(charSequence);
    }

    @Override
    public void setIconImage(String uri) {
        // Passes the uri string to the Fresco drawee to load the icon.
        icon.setImageURI(uri);
    }

    @Override
    public void setNameText(CharSequence text) {
        name.setText(text);
    }

    @Override
    public int getIndex() {
        // Fixed value 1, unlike the other implementations shown.
        return 1;
    }

    @Override
    public void showAnimation() {
        setVisibility(VISIBLE);
        // Nulling the listener keeps the GONE callback set by hideAnimation from running at the
        // end of this fade-in.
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
        // Cancels any fade in progress before setting alpha to 0, so the next showAnimation fades
        // in from transparent.
        animate().cancel();
        setAlpha(0f);
    }

    @Override
    public View getView() {
        return this;
    }

}
