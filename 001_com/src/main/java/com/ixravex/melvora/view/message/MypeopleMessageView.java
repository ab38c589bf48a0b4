package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * The Mypeople message view of the older lock screen; MypeopleMessageView_ inflates its layout into it and
 * fills these fields.
 */
public class MypeopleMessageView extends RelativeLayout {

    TextView messageView;
    ImageView iconView;
    RelativeLayout messageLayoutView;
    TextView nameView;
    TextView countView;

    public MypeopleMessageView(Context context) {
        super(context);
    }

    public MypeopleMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
