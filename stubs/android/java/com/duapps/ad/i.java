// Stand-in for the DU Ad Platform SDK (com.duapps.ad, closed, not served; the names are those of the
// build the adapters were written against): an interstitial (InterstitialAd). It serves no ad: a
// load (a) reports a failure to the listener on the main thread, so there is never one to show.
package com.duapps.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class i {

    /** The interstitial's kind. */
    public enum a_2 {
        SCREEN
    }

    /** The SDK's "no fill" code. */
    static final int NO_FILL = 1001;

    private com.duapps.ad.a_2 listener;
    private boolean loaded;
    private boolean destroyed;

    public i(Activity activity, int placementId, a_2 type) {
    }

    public void a(com.duapps.ad.a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdFail(NO_FILL);
                }
            }
        });
    }

    /** Shows the loaded ad; there is none. */
    public void b() {
        if (loaded && listener != null) {
            listener.onAdPresent();
        }
    }

    /** Destroys the interstitial. */
    public void d() {
        destroyed = true;
        listener = null;
    }
}
