package com.ixravex.melvora;

import android.view.View;

/**
 * YoutubeActivity2's search icon: puts the search field with its suggestions in the action bar in
 * place of the icons.
 */
class SearchClickListener implements View.OnClickListener {

    private final YoutubeActivity2 activity;

    SearchClickListener(YoutubeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearActionBarIcons();
        activity.addActionBarIcon(activity.searchView);
        activity.searchView.setText("");
        activity.searchView.requestFocus();
        activity.searchView.showDropDown();
    }
}
