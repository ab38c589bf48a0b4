/*
 * Passes an item click on the grid to WhiteListActivity_'s gridItemClick with just the position;
 * the view and row id are not passed on.
 */
package com.ixravex.melvora;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final WhiteListActivity_ activity;

    GridItemClickListener(WhiteListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.gridItemClick(position);
    }
}
