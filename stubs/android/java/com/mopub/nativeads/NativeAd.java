// Stand-in for the MoPub SDK (com.mopub, closed, not served): a loaded native ad. This stand-in
// never loads one.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private MoPubNativeEventListener moPubNativeEventListener;

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        moPubNativeEventListener = listener;
    }
}
