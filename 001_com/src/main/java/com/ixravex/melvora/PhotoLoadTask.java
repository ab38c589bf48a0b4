/*
 * Queries MediaStore images in the background and keeps only those directly inside the folder.
 * Then, on the main thread, it gives them to a new AlbumFileAdapter on the activity's grid and
 * hides the progress bar. The list is built off the main thread and only reaches the views in
 * onPostExecute.
 */
package com.ixravex.melvora;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.ixravex.melvora.adapter.AlbumFileAdapter;
import com.ixravex.melvora.model.AlbumFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pictures of the folder in the screen's "dirPath" extra, newest first, into its grid.
 */
public class PhotoLoadTask extends AsyncTask<Void, Void, List<AlbumFileItem>> {
    private final AlbumFileActivity activity;

    public PhotoLoadTask(AlbumFileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<AlbumFileItem> doInBackground(Void... params) {
        List<AlbumFileItem> items = new ArrayList<AlbumFileItem>();
        String dirPath = activity.getIntent().getStringExtra("dirPath");
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // The LIKE pattern dirPath/% also matches files in subfolders, for example /a/b/c.jpg when
        // dirPath is /a. Rows are sorted newest first by date added.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.DATA + " LIKE ?", new String[]{dirPath + "/%"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // If query returns null, the empty list is returned.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column 1 is DATA and column 0 is _ID, following the order of the projection.
                    String data = cursor.getString(1);
                    // The parent check removes subfolder matches: /a/b/c.jpg has parent /a/b, not
                    // /a, so it is skipped.
                    if (data == null || !new File(data).getParent().equals(dirPath)) continue;
                    // The content URI is built from the row id, so id 42 gives the images URI
                    // ending in /42.
                    String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString();
                    items.add(new AlbumFileItem(data, uri));
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<AlbumFileItem> result) {
        // A finishing screen gets no adapter and its views are left alone.
        if (activity.isFinishing()) return;
        activity.adapter = new AlbumFileAdapter(activity.getApplicationContext(), result);
        activity.gridView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
