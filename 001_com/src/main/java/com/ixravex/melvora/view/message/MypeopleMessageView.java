package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * The Mypeople message view of the older lock screen; MypeopleMessageView_ inflates its layout into it and
 * fills its fields and those of MessageView.
 */
public class MypeopleMessageView extends MessageView {

    RelativeLayout messageLayoutView;
    TextView countView;

    public MypeopleMessageView(Context context) {
        super(context);
    }

    public MypeopleMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIndex() {
        return 4;
    }
}
