/*
 * Wraps one deletePhoto call as a BackgroundExecutor task. The id, delay and serial go to the base
 * Task unchanged, and execute calls the activity's super implementation with the stored photo.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.data.Photo;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs PhotowallActivity_'s deletePhoto off the main thread.
 */
class PhotowallDeleteTask extends BackgroundExecutor.Task {

    private final PhotowallActivity_ activity;
    private final Photo photo;

    PhotowallDeleteTask(PhotowallActivity_ activity, String id, long delay, String serial, Photo photo) {
        super(id, delay, serial);
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void execute() {
        PhotowallActivity_.runSuperDeletePhoto(activity, photo);
    }
}
