package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * The Facebook message view of the older lock screen; FacebookMessageView_ inflates its layout into it and
 * fills these fields.
 */
public class FacebookMessageView extends RelativeLayout {

    TextView messageView;
    ImageView iconView;
    TextView countView;

    public FacebookMessageView(Context context) {
        super(context);
    }

    public FacebookMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
