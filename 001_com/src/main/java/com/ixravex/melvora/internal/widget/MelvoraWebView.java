package com.ixravex.melvora.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The WebView the current layouts name; all its behaviour is view.MelvoraWebView's.
 */
public class MelvoraWebView extends com.ixravex.melvora.view.MelvoraWebView {

    public MelvoraWebView(Context context) {
        super(context);
    }

    public MelvoraWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
