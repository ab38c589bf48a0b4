/*
 * Forwards a click to BaseTalkTeachActivity's excludeName; the listener keeps only a reference to
 * that activity.
 */
package com.ixravex.melvora;

import android.view.View;

class ExcludeNameClickListener implements View.OnClickListener {

    private final BaseTalkTeachActivity activity;

    ExcludeNameClickListener(BaseTalkTeachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.excludeName();
    }
}
