/*
 * Holds only the activity and passes every tap on its view to StoreMainActivity_.retry.
 */
package com.ixravex.melvora;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    private final StoreMainActivity_ activity;

    RetryClickListener(StoreMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retry();
    }
}
