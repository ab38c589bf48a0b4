package com.tnkfactory.ad;

import android.os.Handler;
import android.os.Message;

/**
 * Holds the media view strongly for as long as the update loop runs.
 */
class TimeUpdateHandler extends Handler {
    final MediaView mediaView;
    
    TimeUpdateHandler(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    // Schedules the next remaining-time update of the media view.
    @Override
    public void handleMessage(Message msg) {
        postDelayed(mediaView, 1000);
    }
}
