package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Between message view of the older lock screen; BetweenMessageView_ inflates its layout into it and
 * fills its fields and those of MessageView.
 */
public class BetweenMessageView extends MessageView {

    public BetweenMessageView(Context context) {
        super(context);
    }

    public BetweenMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIndex() {
        return 5;
    }
}
