/*
 * Acts as a dialog button listener on MemberSelectActivity. It ignores which button was pressed
 * and starts FanLetterIdolRequestActivity_ from that activity.
 */
package com.ixravex.melvora.popup;

import android.content.DialogInterface;

import com.ixravex.melvora.activity.FanLetterIdolRequestActivity_;

/** Confirming the idol-request dialog opens the idol request screen. */
class SearchFailDialogListener implements DialogInterface.OnClickListener {
    private final MemberSelectActivity activity;

    SearchFailDialogListener(MemberSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FanLetterIdolRequestActivity_.intentBuilder(activity).start();
    }
}
