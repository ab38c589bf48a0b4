// Stand-in for the MoPub SDK (com.mopub, closed, not served): which layout shows a native ad.
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;

    public ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }
}
