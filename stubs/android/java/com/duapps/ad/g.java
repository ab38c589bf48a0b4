// Stand-in for the DU Ad Platform SDK (com.duapps.ad, closed, not served; the names are those of the
// build the adapters were written against): a native ad (DuNativeAd). It serves no ad: a load (f)
// reports "no fill" to the listener on the main thread, so its texts and images stay empty.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class g {

    private d listener;
    private View registered;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String callToAction;

    public g(Context context, int placementId) {
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void f() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(g.this, new b_2(i.NO_FILL, "no fill"));
                }
            }
        });
    }

    /** Registers the view that shows the ad; a click on it is reported. */
    public void a(View view) {
        registered = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(g.this);
                }
            }
        });
    }

    /** Unregisters the view. */
    public void e() {
        if (registered != null) {
            registered.setOnClickListener(null);
            registered = null;
        }
    }

    public String h() {
        return title;
    }

    public String i() {
        return description;
    }

    public String j() {
        return iconUrl;
    }

    public String k() {
        return imageUrl;
    }

    public String m() {
        return callToAction;
    }
}
