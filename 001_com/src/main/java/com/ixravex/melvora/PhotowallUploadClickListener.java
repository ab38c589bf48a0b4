/*
 * Every click calls pickPhoto on PhotowallActivity_, whichever view was tapped. The stored
 * activity is the only state this listener has.
 */
package com.ixravex.melvora;

import android.view.View;

/** The photo wall's upload button. */
class PhotowallUploadClickListener implements View.OnClickListener {

    private final PhotowallActivity_ activity;

    PhotowallUploadClickListener(PhotowallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickPhoto();
    }
}
