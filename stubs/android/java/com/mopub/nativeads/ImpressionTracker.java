// Stand-in for the MoPub SDK (com.mopub, closed, not served): records an ad's impression once its
// view is shown on screen (checked when the view is added and each time it is attached).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ImpressionTracker {

    private final Map<View, View.OnAttachStateChangeListener> tracked = new HashMap<>();

    public ImpressionTracker(Context context) {
    }

    public void addView(final View view, final StaticNativeAd ad) {
        removeView(view);
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v.isShown()) {
                    ad.recordImpression(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        tracked.put(view, listener);
        view.addOnAttachStateChangeListener(listener);
        if (view.isShown()) {
            ad.recordImpression(view);
        }
    }

    public void removeView(View view) {
        View.OnAttachStateChangeListener listener = tracked.remove(view);
        if (listener != null) {
            view.removeOnAttachStateChangeListener(listener);
        }
    }

    public void destroy() {
        for (Map.Entry<View, View.OnAttachStateChangeListener> e : tracked.entrySet()) {
            e.getKey().removeOnAttachStateChangeListener(e.getValue());
        }
        tracked.clear();
    }
}
