/*
 * Calls AlbumFileActivity2_'s superclass showEmptyMessage through its static helper, for the
 * activity it holds.
 */
package com.ixravex.melvora;

class AlbumFileShowEmptyMessageRunnable implements Runnable {

    private final AlbumFileActivity2_ activity;

    AlbumFileShowEmptyMessageRunnable(AlbumFileActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumFileActivity2_.invokeSuperShowEmptyMessage(activity);
    }
}
