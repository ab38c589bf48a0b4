package com.ixravex.melvora;

import android.content.DialogInterface;

/** The purchase question was answered yes: the item's purchase runs (menu id 11). */
public class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    private final StoreItemDetailActivity activity;

    public PurchaseConfirmListener(StoreItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onMenuSelected(11);
    }
}
