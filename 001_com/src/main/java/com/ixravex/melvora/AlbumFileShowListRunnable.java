/*
 * Calls AlbumFileActivity2_'s superclass showList through its static helper, for the held
 * activity.
 */
package com.ixravex.melvora;

class AlbumFileShowListRunnable implements Runnable {

    private final AlbumFileActivity2_ activity;

    AlbumFileShowListRunnable(AlbumFileActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumFileActivity2_.invokeSuperShowList(activity);
    }
}
