package com.ixravex.melvora.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings BannerFetchTask's answer to the main thread: a banner found is shown (and opens its link
 * on a tap), otherwise the default banner stays without a link.
 */
class BannerLoader extends Handler {

    static final int FOUND = 1;
    static final int NONE = 0;

    private final MelvoraBannerView view;

    BannerLoader(MelvoraBannerView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FOUND) {
            view.loadImage();
        } else {
            view.clearClickListener();
        }
    }
}
