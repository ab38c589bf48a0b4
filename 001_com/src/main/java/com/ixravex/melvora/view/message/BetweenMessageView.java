package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * The Between message view of the older lock screen; BetweenMessageView_ inflates its layout into it and
 * fills these fields.
 */
public class BetweenMessageView extends RelativeLayout {

    TextView nameView;
    TextView messageView;

    public BetweenMessageView(Context context) {
        super(context);
    }

    public BetweenMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
