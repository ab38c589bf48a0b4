/*
 * Calls AlbumDirActivity2_'s superclass hideProgress through a static helper, for the activity it
 * holds.
 */
package com.ixravex.melvora;

class AlbumDirHideProgressRunnable implements Runnable {

    private final AlbumDirActivity2_ activity;

    AlbumDirHideProgressRunnable(AlbumDirActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumDirActivity2_.invokeSuperHideProgress(activity);
    }
}
