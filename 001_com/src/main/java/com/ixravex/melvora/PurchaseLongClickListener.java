package com.ixravex.melvora;

import android.view.View;

/** Keeps the purchase page from opening text selection on a long press. */
public class PurchaseLongClickListener implements View.OnLongClickListener {
    public PurchaseLongClickListener(StorePurchaseActivity activity) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
