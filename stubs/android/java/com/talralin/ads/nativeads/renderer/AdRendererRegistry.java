// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the renderers registered for a
// native ad request; the first that supports an ad draws it.
package com.talralin.ads.nativeads.renderer;

import com.talralin.ads.nativeads.BaseNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdRendererRegistry {

    private final List<AdxAdRenderer> renderers = new ArrayList<>();

    public void registerAdRenderer(AdxAdRenderer renderer) {
        renderers.add(renderer);
    }

    /**
     * Null when no registered renderer supports the ad.
     */
    public AdxAdRenderer getRendererForAd(BaseNativeAd ad) {
        for (AdxAdRenderer renderer : renderers) {
            if (renderer.supports(ad)) {
                return renderer;
            }
        }
        return null;
    }
}
