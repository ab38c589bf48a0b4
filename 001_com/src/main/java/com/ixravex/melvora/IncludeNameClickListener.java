/*
 * Forwards a click to BaseTalkTeachActivity's includeName, the counterpart of
 * ExcludeNameClickListener.
 */
package com.ixravex.melvora;

import android.view.View;

class IncludeNameClickListener implements View.OnClickListener {

    private final BaseTalkTeachActivity activity;

    IncludeNameClickListener(BaseTalkTeachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.includeName();
    }
}
