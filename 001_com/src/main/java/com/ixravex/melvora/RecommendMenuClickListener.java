/*
 * Holds only the activity and passes every tap on its view to MainActivity2_.openRecommend.
 */
package com.ixravex.melvora;

import android.view.View;

class RecommendMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    RecommendMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRecommend();
    }
}
