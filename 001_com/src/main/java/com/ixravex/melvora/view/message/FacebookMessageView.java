package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The Facebook message view of the older lock screen; FacebookMessageView_ inflates its layout into it and
 * fills its fields and those of MessageView.
 */
public class FacebookMessageView extends MessageView {

    TextView countView;

    public FacebookMessageView(Context context) {
        super(context);
    }

    public FacebookMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIndex() {
        return 3;
    }
}
