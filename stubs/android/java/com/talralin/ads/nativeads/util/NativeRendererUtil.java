// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): puts an ad text into a TextView
// that the layout may leave out.
package com.talralin.ads.nativeads.util;

import android.widget.TextView;

public class NativeRendererUtil {

    public static void addTextView(TextView textView, String contents) {
        if (textView == null) {
            return;
        }
        textView.setText(contents);
    }
}
