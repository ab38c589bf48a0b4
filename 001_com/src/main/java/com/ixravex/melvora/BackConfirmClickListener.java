/*
 * Handles the confirm button: it dismisses the dialog, sets the activity's exit flag and then
 * replays the back press.
 */
package com.ixravex.melvora;

import android.content.DialogInterface;

/** Leaves the purchase page when the back dialog is confirmed. */
public class BackConfirmClickListener implements DialogInterface.OnClickListener {
    private final StorePurchaseActivity activity;

    public BackConfirmClickListener(StorePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is set first, so it is already true when onBackPressed runs.
        activity.allowExit = true;
        activity.onBackPressed();
    }
}
