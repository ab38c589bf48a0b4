/*
 * Works in three steps: onPreExecute gathers marked paths from the adapter on the UI thread,
 * doInBackground deletes the files and their preference keys, and onPostExecute starts a fresh
 * LoadImagesTask in the current mode.
 */
package com.ixravex.melvora;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.model.AlbumFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies delete mode: removes the marked pictures' files and their selection preferences, then
 * lists the pictures again.
 */
public class UploadImageTask extends AsyncTask<Void, Void, Integer> {
    private final PictureSelectActivity activity;
    private final List<String> paths = new ArrayList<String>();

    public UploadImageTask(PictureSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Paths are copied out here so that the background step never reads the adapter.
        for (int i = 0; i < activity.imageAdapter.getCount(); i++) {
            AlbumFileItem item = (AlbumFileItem) activity.imageAdapter.getItem(i);
            // Default images are skipped even when they are marked for deletion.
            if (item.isDeleteChecked() && !item.isDefaultImage()) paths.add(item.getPath());
        }
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("melvoraKSG", 0).edit();
        int deleted = 0;
        for (String path : paths) {
            // The preference key is removed even when the file delete fails, for example for a
            // file that is already missing.
            if (new File(path).delete()) deleted++;
            editor.remove(path);
        }
        // apply writes the preferences asynchronously and reports no failure.
        editor.apply();
        return deleted;
    }

    @Override
    protected void onPostExecute(Integer deleted) {
        if (activity.isFinishing()) return;
        activity.loadTask = new LoadImagesTask(activity);
        activity.loadTask.execute(activity.mode);
    }
}
