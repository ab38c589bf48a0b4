/*
 * The started flag is ignored. Every update call only checks whether the dialog can still be
 * dismissed.
 */
package com.ixravex.melvora;

import android.app.ProgressDialog;

import com.ixravex.melvora.util.MessageLanguageUtil;

/**
 * Drops LockScreen2's update progress dialog once the message update has been handed on.
 */
class OnDropListener implements MessageLanguageUtil.OnUpdateListener {
    private final LockScreen2 lockScreen;
    private final ProgressDialog progressDialog;

    OnDropListener(LockScreen2 lockScreen, ProgressDialog progressDialog) {
        this.lockScreen = lockScreen;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onUpdate(boolean started) {
        // Dismiss is skipped when the dialog is not showing or the screen is finishing, so the
        // window is not touched after the screen leaves.
        if (progressDialog.isShowing() && !lockScreen.isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
