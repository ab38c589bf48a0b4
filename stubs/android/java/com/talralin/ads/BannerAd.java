// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): a banner slot that serves no ad;
// loadAd reports the no-fill error to the listener, so the screen's own no-ad path runs.
package com.talralin.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerAd extends FrameLayout {

    public interface BannerListener {
        void onAdLoaded();

        void onAdError(int errorCode);

        void onAdClicked();
    }

    /**
     * The code ad networks use for "no ad to serve".
     */
    private static final int ERROR_NO_FILL = 3;

    private BannerListener bannerListener;

    public BannerAd(Context context) {
        super(context);
    }

    public BannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    public void loadAd() {
        if (bannerListener != null) {
            bannerListener.onAdError(ERROR_NO_FILL);
        }
    }

    public void destroy() {
        bannerListener = null;
        removeAllViews();
    }
}
