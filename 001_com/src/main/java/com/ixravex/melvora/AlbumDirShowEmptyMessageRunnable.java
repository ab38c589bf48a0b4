/*
 * Calls AlbumDirActivity2_'s superclass showEmptyMessage through its static helper, for the
 * activity it holds.
 */
package com.ixravex.melvora;

class AlbumDirShowEmptyMessageRunnable implements Runnable {

    private final AlbumDirActivity2_ activity;

    AlbumDirShowEmptyMessageRunnable(AlbumDirActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumDirActivity2_.invokeSuperShowEmptyMessage(activity);
    }
}
