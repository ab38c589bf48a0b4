/*
 * An icon, name and message row that fades in and out as a whole and ends hidden as GONE. The
 * message, name and icon fields are bound by LineMessageView_ after inflation, and every setter
 * and animation dereferences them.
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

public class LineMessageView extends ConstraintLayout implements MessageView {

    public LineMessageView(Context context) {
        super(context);
    }

    public LineMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TextView message;
    TextView name;
    SimpleDraweeView icon;

    @Override
    public void setMessageText(CharSequence charSequence) {
        message.setText(charSequence);
    }

    @Override
    public void setIconImage(String uri) {
        // Hands the uri string to the Fresco drawee, which loads the icon.
        icon.setImageURI(uri);
    }

    @Override
    public void setNameText(CharSequence text) {
        name.setText(text);
    }

    @Override
    public int getIndex() {
        // Fixed value 2; the other implementations shown return 0, 1, 3, 4 and 5.
        return 2;
    }

    @Override
    public void showAnimation() {
        setVisibility(VISIBLE);
        // The listener is cleared because the animator keeps the one hideAnimation set, which
        // would make the view GONE after this fade-in.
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
        // Cancels any running fade first so it cannot raise alpha again after it is reset to 0
        // here.
        animate().cancel();
        setAlpha(0f);
    }

    @Override
    public View getView() {
        return this;
    }

}
