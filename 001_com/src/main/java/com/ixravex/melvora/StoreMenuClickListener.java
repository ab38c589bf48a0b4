/*
 * Hands each click on the view it is set on to MainActivity2_'s openStore method.
 */
package com.ixravex.melvora;

import android.view.View;

class StoreMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    StoreMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openStore();
    }
}
