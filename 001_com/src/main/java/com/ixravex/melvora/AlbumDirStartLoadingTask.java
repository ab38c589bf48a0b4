/*
 * A BackgroundExecutor task that, when executed, calls the activity's superclass startLoading
 * through a static helper.
 */
package com.ixravex.melvora;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AlbumDirActivity2_'s loading off the main thread.
 */
class AlbumDirStartLoadingTask extends BackgroundExecutor.Task {

    private final AlbumDirActivity2_ activity;

    AlbumDirStartLoadingTask(AlbumDirActivity2_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        // id, delay and serial are passed unchanged to the executor's task.
        this.activity = activity;
    }

    @Override
    public void execute() {
        AlbumDirActivity2_.invokeSuperStartLoading(activity);
    }
}
