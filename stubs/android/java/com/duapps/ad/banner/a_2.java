// Stand-in for the DU Ad Platform SDK (com.duapps.ad, closed, not served; the names are those of the
// build the adapters were written against): a banner view (BannerAdView). It serves no ad: a load
// (a) reports an error to the listener on the main thread.
package com.duapps.ad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {

    private final BannerListener listener;
    private b_2 closeStyle;
    private boolean destroyed;

    public a_2(Context context, int placementId, int refreshSeconds, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setCloseStyle(b_2 style) {
        closeStyle = style;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onError("no fill");
                }
            }
        });
    }

    /** Destroys the banner. */
    public void b() {
        destroyed = true;
        removeAllViews();
    }
}
