// Stand-in for the BatMobi ad SDK (com.batmobi, closed, not served): a native answer and its ads. This stand-in
// never makes one.
package com.batmobi;

import android.view.View;

import java.util.List;

public class BatNativeAd {
    public List<Ad> getAds() {
        return null;
    }

    public void registerView(View view, Ad ad) {
    }

    public void clean() {
    }
}
