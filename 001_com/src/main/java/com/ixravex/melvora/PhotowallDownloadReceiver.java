package com.ixravex.melvora;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The answer of TalkImageDownloadPopup ("position" 0 save, 1 share) for the tapped photo wall
 * picture.
 */
class PhotowallDownloadReceiver extends BroadcastReceiver {

    private final PhotowallActivity_ activity;

    PhotowallDownloadReceiver(PhotowallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.downloadSelected(intent.getIntExtra("position", -1));
    }
}
