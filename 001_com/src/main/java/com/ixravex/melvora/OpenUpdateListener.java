/*
 * Used as a dialog button handler. It closes the dialog first, then tries to open the market link
 * for this package.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens this app's store page so it can be updated. */
public class OpenUpdateListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public OpenUpdateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // If no app handles market links, the start throws ActivityNotFoundException. It is
        // caught, so the button only closes the dialog.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (android.content.ActivityNotFoundException e) {
        }
    }
}
