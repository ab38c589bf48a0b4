/*
 * Tapping NoticeActivity_'s empty view calls its loadNotices, so the notices are requested again.
 */
package com.ixravex.melvora;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {

    private final NoticeActivity_ activity;

    EmptyViewClickListener(NoticeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNotices();
    }
}
