/*
 * Calls AlbumDirActivity2_'s superclass showList through its static helper, for the held activity.
 */
package com.ixravex.melvora;

class AlbumDirShowListRunnable implements Runnable {

    private final AlbumDirActivity2_ activity;

    AlbumDirShowListRunnable(AlbumDirActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumDirActivity2_.invokeSuperShowList(activity);
    }
}
