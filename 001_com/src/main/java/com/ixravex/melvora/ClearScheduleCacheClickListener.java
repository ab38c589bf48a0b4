/*
 * Hidden-menu action that deletes the schedule cache directory given by StorageUtil, using
 * FileUtil.deleteDir and the application context.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.StorageUtil;

/** HiddenActivity: deletes the cached schedules. */
class ClearScheduleCacheClickListener extends HiddenActionListener {

    ClearScheduleCacheClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        FileUtil.deleteDir(StorageUtil.getScheduleCacheDir(activity.getApplicationContext()));
    }
}
