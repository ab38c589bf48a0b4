/*
 * Holds only the activity and passes every tap on its view to
 * StoreMyActivity_.openPurchaseHistory.
 */
package com.ixravex.melvora;

import android.view.View;

class PurchaseHistoryClickListener implements View.OnClickListener {

    private final StoreMyActivity_ activity;

    PurchaseHistoryClickListener(StoreMyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPurchaseHistory();
    }
}
