package com.ixravex.melvora.model;

import com.ixravex.melvora.model.locker.LockerPictureDownload;

/**
 * A picture of the older picture download list: one of the current lock-screen picture
 * downloads.
 */
public class PictureDownload {

    private final LockerPictureDownload picture;

    public PictureDownload(LockerPictureDownload picture) {
        this.picture = picture;
    }

    public LockerPictureDownload getPicture() {
        return picture;
    }
}
