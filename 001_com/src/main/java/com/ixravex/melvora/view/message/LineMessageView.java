package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * The Line message view of the older lock screen; LineMessageView_ inflates its layout into it and
 * fills these fields.
 */
public class LineMessageView extends RelativeLayout {

    TextView nameView;
    TextView messageView;
    ImageView iconView;

    public LineMessageView(Context context) {
        super(context);
    }

    public LineMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
