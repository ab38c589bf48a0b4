/*
 * Sets the account page's title and gives its single entry view the purchase history label.
 * openPurchaseHistory starts StorePurchaseHistoryActivity_ with no extras.
 */
package com.ixravex.melvora;

import android.os.Bundle;

import com.ixravex.melvora.view.BasicConfigView;

/** The store account's page; its entry opens the purchase history. StoreMyActivity_ binds the views. */
public class StoreMyActivity extends BaseActivity {

    BasicConfigView purchaseHistoryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_my_layout2);
    }

    void afterViews() {
        setTitle(R.string.melvora_store_account);
        setBackButtonEnabled(true);
        purchaseHistoryView.setting(getString(R.string.store_purchase_history));
    }

    /**
     * This is a plain start, not for a result, so nothing comes back to this page.
     */
    void openPurchaseHistory() {
        StorePurchaseHistoryActivity_.intentFor(this).start();
    }
}
