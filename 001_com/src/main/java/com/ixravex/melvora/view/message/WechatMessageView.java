package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Wechat message view of the older lock screen; WechatMessageView_ inflates its layout into it and
 * fills its fields and those of MessageView.
 */
public class WechatMessageView extends MessageView {

    public WechatMessageView(Context context) {
        super(context);
    }

    public WechatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIndex() {
        return 6;
    }
}
