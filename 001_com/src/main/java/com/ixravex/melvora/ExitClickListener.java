/*
 * Dialog button handler holding the activity it closes; the dialog is dismissed first, so it is
 * taken down before the activity finishes.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the screen when the exit dialog is confirmed. */
public class ExitClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
