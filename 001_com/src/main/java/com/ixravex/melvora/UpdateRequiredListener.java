package com.ixravex.melvora;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens this app's store page: the item needs a newer version of the app. */
public class UpdateRequiredListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public UpdateRequiredListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (android.content.ActivityNotFoundException e) {
        }
    }
}
