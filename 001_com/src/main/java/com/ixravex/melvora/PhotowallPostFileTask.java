/*
 * A Runnable that holds one image file and, when run, calls the activity's super handleFile with
 * it. handleFile runs on whichever thread runs this task.
 */
package com.ixravex.melvora;

import java.io.File;

/** Runs PhotowallActivity_'s handleFile on the main thread. */
class PhotowallPostFileTask implements Runnable {

    private final PhotowallActivity_ activity;
    private final File image;

    PhotowallPostFileTask(PhotowallActivity_ activity, File image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void run() {
        PhotowallActivity_.runSuperHandleFile(activity, image);
    }
}
