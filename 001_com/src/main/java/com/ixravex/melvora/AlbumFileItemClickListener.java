/*
 * Passes only the tapped cell's position to AlbumFileActivity2_.itemClicked; the parent, view and
 * id are ignored.
 */
package com.ixravex.melvora;

import android.view.View;
import android.widget.AdapterView;

class AlbumFileItemClickListener implements AdapterView.OnItemClickListener {

    private final AlbumFileActivity2_ activity;

    AlbumFileItemClickListener(AlbumFileActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.itemClicked(position);
    }
}
