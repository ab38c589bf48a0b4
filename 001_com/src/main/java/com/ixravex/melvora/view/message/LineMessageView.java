package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Line message view of the older lock screen; LineMessageView_ inflates its layout into it and
 * fills its fields and those of MessageView.
 */
public class LineMessageView extends MessageView {

    public LineMessageView(Context context) {
        super(context);
    }

    public LineMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIndex() {
        return 2;
    }
}
