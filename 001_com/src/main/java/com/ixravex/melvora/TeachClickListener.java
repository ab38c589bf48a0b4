/*
 * Sends any click on its view to the talk activity's teach method; the clicked view is ignored.
 */
package com.ixravex.melvora;

import android.view.View;

class TeachClickListener implements View.OnClickListener {

    private final BaseTalkActivity activity;

    TeachClickListener(BaseTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.teach();
    }
}
