package com.ixravex.melvora;

import android.view.View;
import android.widget.AdapterView;

/**
 * A suggestion picked under YoutubeActivity2's search field is searched for at once.
 */
class SuggestionClickListener implements AdapterView.OnItemClickListener {

    private final YoutubeActivity2 activity;

    SuggestionClickListener(YoutubeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.searchView.submit((String) parent.getItemAtPosition(position));
    }
}
