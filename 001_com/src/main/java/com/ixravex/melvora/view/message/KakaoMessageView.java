package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * The Kakao message view of the older lock screen; KakaoMessageView_ inflates its layout into it and
 * fills these fields.
 */
public class KakaoMessageView extends RelativeLayout {

    TextView messageView;
    TextView nameView;
    ImageView iconView;

    public KakaoMessageView(Context context) {
        super(context);
    }

    public KakaoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
