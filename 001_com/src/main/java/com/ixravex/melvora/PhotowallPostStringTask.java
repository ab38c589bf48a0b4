/*
 * A Runnable that holds one message and, when run, calls the activity's super handleText with it.
 * handleText runs on whichever thread runs this task.
 */
package com.ixravex.melvora;

/** Runs PhotowallActivity_'s handleText on the main thread. */
class PhotowallPostStringTask implements Runnable {

    private final PhotowallActivity_ activity;
    private final String message;

    PhotowallPostStringTask(PhotowallActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PhotowallActivity_.runSuperHandleText(activity, message);
    }
}
