package com.ixravex.melvora;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The "add a picture" choice: the first item picks one picture from the gallery, the second opens
 * the albums to crop several (AlbumDirActivity, which reports back with request 2).
 */
public class ChoiceClickListener implements DialogInterface.OnClickListener {
    private final PictureSelectActivity activity;

    public ChoiceClickListener(PictureSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            activity.pickImage();
        } else {
            Intent intent = new Intent(activity, AlbumDirActivity.class);
            intent.putExtra("index", activity.mode);
            activity.startActivityForResult(intent, 2);
        }
    }
}
