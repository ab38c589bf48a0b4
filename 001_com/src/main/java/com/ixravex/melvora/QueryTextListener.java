package com.ixravex.melvora;

import com.ixravex.melvora.view.SearchView;

/**
 * YoutubeActivity2's search field: a submitted text becomes the query, the search bar closes and
 * the first page of its videos loads.
 */
class QueryTextListener implements SearchView.OnQueryTextListener {

    private final YoutubeActivity2 activity;

    QueryTextListener(YoutubeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.query = query;
        activity.scrollPosition = 0;
        activity.switchMode(1);
        activity.fetchVideos(true);
        return true;
    }
}
