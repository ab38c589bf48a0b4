/*
 * Holds only the StoreItemActivity reference, and every tap on its view calls decreaseQuantity,
 * with no bound checked here.
 */
package com.ixravex.melvora;

import android.view.View;

/** Hands the tap to StoreItemActivity.decreaseQuantity. */
public class QuantityMinusClickListener implements View.OnClickListener {
    private final StoreItemActivity activity;

    public QuantityMinusClickListener(StoreItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.decreaseQuantity();
    }
}
