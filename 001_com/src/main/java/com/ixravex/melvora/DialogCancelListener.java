package com.ixravex.melvora;

import android.content.DialogInterface;

/** Closes the own-messages screen when its gender question is cancelled (it is asked again next time). */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final CustomMessageActivity activity;

    public DialogCancelListener(CustomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
