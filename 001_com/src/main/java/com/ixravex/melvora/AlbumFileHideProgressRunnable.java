/*
 * Calls AlbumFileActivity2_'s superclass hideProgress through a static helper, for the activity it
 * holds.
 */
package com.ixravex.melvora;

class AlbumFileHideProgressRunnable implements Runnable {

    private final AlbumFileActivity2_ activity;

    AlbumFileHideProgressRunnable(AlbumFileActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumFileActivity2_.invokeSuperHideProgress(activity);
    }
}
