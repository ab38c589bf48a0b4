/*
 * Passes only the tapped row's position to AlbumDirActivity2_.itemClicked; the parent, view and id
 * are ignored.
 */
package com.ixravex.melvora;

import android.view.View;
import android.widget.AdapterView;

class AlbumDirItemClickListener implements AdapterView.OnItemClickListener {

    private final AlbumDirActivity2_ activity;

    AlbumDirItemClickListener(AlbumDirActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.itemClicked(position);
    }
}
