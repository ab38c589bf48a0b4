/*
 * The folder is scanned on the background thread. The grid's adapter is built on the main thread
 * and replaces the activity's adapter field.
 */
package com.ixravex.melvora;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.adapter.AlbumFileAdapter;
import com.ixravex.melvora.data.AlbumFile;
import com.ixravex.melvora.model.AlbumFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures of AlbumFileActivity2's folder (extra "dirPath") and shows them in its grid.
 */
public class AlbumFileLoadTask extends AsyncTask<Void, Void, List<AlbumFileItem>> {
    private final AlbumFileActivity2 activity;

    public AlbumFileLoadTask(AlbumFileActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected List<AlbumFileItem> doInBackground(Void... params) {
        List<AlbumFileItem> items = new ArrayList<AlbumFileItem>();
        // The launching intent must carry extras with "dirPath". Only the folder's direct entries
        // are read, with no MediaStore lookup.
        File[] files = new File(activity.getIntent().getExtras().getString("dirPath")).listFiles();
        // listFiles returns null when the path is not a readable folder. The grid is then empty.
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // Matching uses the lower-cased name, so PHOTO.JPG counts. Subfolders and other
                // file types are skipped.
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif"))) {
                    items.add(new AlbumFile(file.getPath(), Uri.fromFile(file).toString()));
                }
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<AlbumFileItem> items) {
        // Leaves the views untouched if the screen is closing.
        if (activity.isFinishing()) return;
        activity.adapter = new AlbumFileAdapter(activity.getApplicationContext(), items);
        activity.gridView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
