/*
 * A Runnable that holds one Uri and, when run, calls the activity's super handleUri with it.
 * handleUri runs on whichever thread runs this task.
 */
package com.ixravex.melvora;

import android.net.Uri;

/** Runs PhotowallActivity_'s handleUri on the main thread. */
class PhotowallPostUriTask implements Runnable {

    private final PhotowallActivity_ activity;
    private final Uri uri;

    PhotowallPostUriTask(PhotowallActivity_ activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        PhotowallActivity_.runSuperHandleUri(activity, uri);
    }
}
