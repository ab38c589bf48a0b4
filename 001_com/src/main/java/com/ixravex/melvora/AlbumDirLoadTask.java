/*
 * The MediaStore query runs on the background thread. The folder list goes to onPostExecute on the
 * main thread, which builds the adapter, stores it in the activity's adapter field and hides the
 * progress bar.
 */
package com.ixravex.melvora;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.ixravex.melvora.adapter.AlbumDirAdapter;
import com.ixravex.melvora.data.AlbumDir;
import com.ixravex.melvora.model.AlbumDirItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures, newest first, grouped by folder, and shows the folders in
 * AlbumDirActivity2's list.
 */
public class AlbumDirLoadTask extends AsyncTask<Void, Void, List<AlbumDirItem>> {
    private final AlbumDirActivity2 activity;

    public AlbumDirLoadTask(AlbumDirActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected List<AlbumDirItem> doInBackground(Void... params) {
        // The LinkedHashMap keeps folders in the order they are first seen. Rows arrive newest
        // first, so each folder is placed by its newest picture.
        Map<String, AlbumDirItem> dirs = new LinkedHashMap<String, AlbumDirItem>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null. The result is then an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(1);
                    // Rows with no file path, or a path with no parent folder, are skipped.
                    if (data == null) continue;
                    File dir = new File(data).getParentFile();
                    if (dir == null) continue;
                    // Folders are keyed by their full path, so two folders with the same name in
                    // different places stay separate.
                    AlbumDirItem item = dirs.get(dir.getPath());
                    if (item == null) {
                        // Only the first row seen for a folder, which is its newest picture,
                        // supplies the content URI, built from the row id, as the folder's cover.
                        String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString();
                        item = new AlbumDir(dir.getPath(), dir.getName(), uri);
                        dirs.put(dir.getPath(), item);
                    }
                    // Example: three pictures in one folder give one item with count 3.
                    item.setCount(item.getCount() + 1);
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        return new ArrayList<AlbumDirItem>(dirs.values());
    }

    @Override
    protected void onPostExecute(List<AlbumDirItem> result) {
        // Results that arrive after the screen started finishing are dropped.
        if (activity.isFinishing()) return;
        // An empty list still gets an adapter; this task shows no empty message.
        activity.adapter = new AlbumDirAdapter(activity.getApplicationContext(), result);
        activity.albumList.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
