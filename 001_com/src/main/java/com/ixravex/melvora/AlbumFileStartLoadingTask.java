/*
 * A BackgroundExecutor task that, when executed, calls the activity's superclass startLoading
 * through a static helper.
 */
package com.ixravex.melvora;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AlbumFileActivity2_'s loading off the main thread.
 */
class AlbumFileStartLoadingTask extends BackgroundExecutor.Task {

    private final AlbumFileActivity2_ activity;

    AlbumFileStartLoadingTask(AlbumFileActivity2_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        // id, delay and serial are passed unchanged to the executor's task.
        this.activity = activity;
    }

    @Override
    public void execute() {
        AlbumFileActivity2_.invokeSuperStartLoading(activity);
    }
}
