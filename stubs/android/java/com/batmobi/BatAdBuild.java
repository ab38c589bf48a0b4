// Stand-in for the BatMobi ad SDK (com.batmobi, closed, not served): one ad request: placement, kind and listener.
package com.batmobi;

import android.content.Context;

public class BatAdBuild {
    final String placementId;
    final int adType;
    final IAdListener listener;

    BatAdBuild(Builder builder) {
        placementId = builder.placementId;
        adType = builder.adType;
        listener = builder.listener;
    }

    public static class Builder {
        final String placementId;
        final int adType;
        final IAdListener listener;

        public Builder(Context context, String placementId, int adType, IAdListener listener) {
            this.placementId = placementId;
            this.adType = adType;
            this.listener = listener;
        }

        public BatAdBuild build() {
            return new BatAdBuild(this);
        }
    }
}
