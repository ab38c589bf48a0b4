/*
 * Stores the position, photo and image file when it is created, so the later run passes exactly
 * those values to the super handleImage, even if the activity's fields change in between.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.data.Photo;

import java.io.File;

/** Runs PhotowallActivity_'s handleImage on the main thread. */
class PhotowallPostImageTask implements Runnable {

    private final PhotowallActivity_ activity;
    private final int position;
    private final Photo photo;
    private final File image;

    PhotowallPostImageTask(PhotowallActivity_ activity, int position, Photo photo, File image) {
        this.activity = activity;
        this.position = position;
        this.photo = photo;
        this.image = image;
    }

    @Override
    public void run() {
        PhotowallActivity_.runSuperHandleImage(activity, position, photo, image);
    }
}
