package com.ixravex.melvora.popup;

import android.app.Activity;

/**
 * PictureFromPreviousActivity's copy of the tapped picture; cancel() drops it when the screen
 * closes first.
 */
class PictureLoadTask extends PictureCopyTask {

    PictureLoadTask(Activity activity) {
        super(activity);
    }

    void cancel() {
        cancel(true);
    }
}
