// Stand-in for the MoPub SDK (com.mopub, closed, not served): makes the view of a loaded native ad
// (through the renderer of its ViewBinder).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        return convertView != null ? convertView : new MoPubStaticNativeAdRenderer(viewBinder).createAdView(context, parent);
    }
}
