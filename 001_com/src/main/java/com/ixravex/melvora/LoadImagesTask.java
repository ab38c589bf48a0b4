/*
 * Task run with the mode as its single parameter. onPreExecute shows the progress bar, and
 * doInBackground picks that mode's folder and marks each file's selection from the melvoraKSG
 * preferences. onPostExecute then releases the old ImageAdapter and installs a new one on the
 * grid.
 */
package com.ixravex.melvora;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.adapter.ImageAdapter;
import com.ixravex.melvora.model.AlbumFileItem;
import com.ixravex.melvora.util.DirectoryUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the pictures of the screen's mode, newest first: 1 lock-screen pictures, 2 buttons, 3 lock
 * button pictures, 4 lock button images. Modes 1 and 2 keep each picture's selection in a
 * preference named by its path; modes 3 and 4 select the one stored path.
 */
public class LoadImagesTask extends AsyncTask<Integer, Void, List<AlbumFileItem>> {
    private final PictureSelectActivity activity;

    public LoadImagesTask(PictureSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<AlbumFileItem> doInBackground(Integer... modes) {
        // Exactly one mode must be passed to execute, because modes[0] is read without a check.
        int mode = modes[0];
        File dir;
        // chosen stays null for modes 1 and 2, and that is what makes them use the per-file flag
        // below.
        String chosen = null;
        SharedPreferences prefs = activity.getSharedPreferences("melvoraKSG", 0);
        switch (mode) {
            case 1: dir = DirectoryUtil.getImageDir(); break;
            case 2: dir = DirectoryUtil.getButtonDir(); break;
            case 3: dir = DirectoryUtil.getIlcoImageDir(); chosen = prefs.getString("ilcoImagePath", ""); break;
            case 4: dir = DirectoryUtil.getIlcoButtonDir(); chosen = prefs.getString("ilcoButtonPath", ""); break;
            // Unknown modes give an empty grid.
            default: return new ArrayList<AlbumFileItem>();
        }
        File[] files = dir.listFiles();
        List<AlbumFileItem> items = new ArrayList<AlbumFileItem>();
        if (files == null) return items;
        // Comparing b before a sorts by last-modified time, descending.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (!file.isFile()) continue;
            AlbumFileItem item = new AlbumFileItem(file.getPath(), Uri.fromFile(file).toString());
            // In modes 3 and 4 at most one item is selected, the one whose path equals the stored
            // path, and a missing stored path matches no file. In modes 1 and 2 a path with no
            // stored flag is unselected.
            item.setSelected(chosen != null ? chosen.equals(file.getPath()) : prefs.getBoolean(file.getPath(), false));
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<AlbumFileItem> items) {
        if (activity.isFinishing()) return;
        // The previous adapter is released before the new one replaces it.
        if (activity.imageAdapter != null) activity.imageAdapter.release();
        activity.imageAdapter = new ImageAdapter(activity.getApplicationContext(), items);
        activity.gridView.setAdapter(activity.imageAdapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
