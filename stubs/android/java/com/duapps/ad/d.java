// Stand-in for the DU Ad Platform SDK (com.duapps.ad, closed, not served; the names are those of the
// build the adapters were written against): what a native ad reports (DuAdListener).
package com.duapps.ad;

public interface d {
    void onError(g ad, b_2 error);

    void onAdLoaded(g ad);

    void onClick(g ad);
}
