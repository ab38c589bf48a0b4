// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): draws one kind of native ad into a
// view.
package com.talralin.ads.nativeads.renderer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talralin.ads.nativeads.BaseNativeAd;

public interface AdxAdRenderer<T extends BaseNativeAd> {
    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, T ad);

    boolean supports(BaseNativeAd baseNativeAd);
}
