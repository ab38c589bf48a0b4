/*
 * Holds only the StoreItemActivity reference, and every tap on its view calls purchase with no
 * check of its own.
 */
package com.ixravex.melvora;

import android.view.View;

/** Hands the tap to StoreItemActivity.purchase. */
public class PurchaseClickListener implements View.OnClickListener {
    private final StoreItemActivity activity;

    public PurchaseClickListener(StoreItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.purchase();
    }
}
