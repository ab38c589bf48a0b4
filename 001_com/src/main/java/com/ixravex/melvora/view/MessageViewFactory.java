/*
 * Builds the lock screen's message view for a numeric form value: each of 1 to 5 picks its own
 * view class, and any other number, including 0 or a negative one, falls back to the Kakao-style
 * view. Every view then gets the same full-width, bottom-aligned layout params and has
 * buildLayout(false) called on it before it is returned.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Makes the lock screen's message view in the look picked in the message theme ("messageForm"),
 * laid out along the bottom of its RelativeLayout parent.
 */
public final class MessageViewFactory {
    private MessageViewFactory() {
    }

    public static BaseMessageView create(Context context, int form) {
        BaseMessageView view;
        switch (form) {
            case 1:
                view = new MessageViewLine(context);
                break;
            case 2:
                view = new MessageViewMypeople(context);
                break;
            case 3:
                view = new MessageViewBetween(context);
                break;
            case 4:
                view = new MessageViewFacebook(context);
                break;
            case 5:
                view = new MessageViewWechat(context);
                break;
            default:
                view = new MessageViewKakao(context);
                break;
        }
        // Full width and the height of its content; the bottom rule takes effect only while the
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);
        view.buildLayout(false);
        return view;
    }
}
