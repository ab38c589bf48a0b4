/*
 * Holds only the StoreItemActivity reference, and every tap on its view calls increaseQuantity,
 * with no bound checked here.
 */
package com.ixravex.melvora;

import android.view.View;

/** Hands the tap to StoreItemActivity.increaseQuantity. */
public class QuantityPlusClickListener implements View.OnClickListener {
    private final StoreItemActivity activity;

    public QuantityPlusClickListener(StoreItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.increaseQuantity();
    }
}
