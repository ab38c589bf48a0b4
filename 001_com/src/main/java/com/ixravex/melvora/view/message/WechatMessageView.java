package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * The Wechat message view of the older lock screen; WechatMessageView_ inflates its layout into it and
 * fills these fields.
 */
public class WechatMessageView extends RelativeLayout {

    TextView nameView;
    TextView messageView;
    ImageView iconView;

    public WechatMessageView(Context context) {
        super(context);
    }

    public WechatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
