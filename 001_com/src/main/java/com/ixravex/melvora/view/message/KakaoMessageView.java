package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Kakao message view of the older lock screen; KakaoMessageView_ inflates its layout into it and
 * fills its fields and those of MessageView.
 */
public class KakaoMessageView extends MessageView {

    public KakaoMessageView(Context context) {
        super(context);
    }

    public KakaoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIndex() {
        return 1;
    }
}
