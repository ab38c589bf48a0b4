package com.ixravex.melvora.terms;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that shows a terms document inside the consent screen's list.
 */
public class AppTermsWebView extends WebView {

    public AppTermsWebView(Context context) {
        super(context);
    }

    public AppTermsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
