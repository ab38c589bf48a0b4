/*
 * Reads the broadcast's "position" extra, which defaults to -1 when absent. A value of 0 calls the
 * popup's download() and 1 calls share(). Any other value, including a missing extra, does
 * nothing.
 */
package com.ixravex.melvora.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The answer of TalkImageDownloadPopup ("position" 0 save, 1 share) for TalkImagePopup_.
 */
class TalkImageDownloadReceiver extends BroadcastReceiver {

    private final TalkImagePopup_ popup;

    TalkImageDownloadReceiver(TalkImagePopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("position", -1) == 0) {
            popup.download();
        } else if (intent.getIntExtra("position", -1) == 1) {
            popup.share();
        }
    }
}
