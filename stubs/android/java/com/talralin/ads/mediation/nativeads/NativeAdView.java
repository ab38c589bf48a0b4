// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the view the mediation layer
// delivers for a loaded native ad, carrying that ad's content. No ad server answers here, so none
// is ever delivered.
package com.talralin.ads.mediation.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

import com.talralin.ads.nativeads.SimpleNativeAd;

public class NativeAdView extends FrameLayout {

    private final SimpleNativeAd nativeAd;

    public NativeAdView(Context context, SimpleNativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }

    public SimpleNativeAd getNativeAd() {
        return nativeAd;
    }
}
