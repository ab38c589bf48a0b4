/*
 * Background task that builds PictureItem rows for PictureSelectActivity2. onPreExecute shows the
 * progress bar, and doInBackground picks a folder and a preference file by cropMode and reads that
 * folder. onPostExecute then replaces the adapter's contents, hides the bar and refreshes the
 * title.
 */
package com.ixravex.melvora;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.data.PictureItem;
import com.ixravex.melvora.util.ImagePathUtil;
import com.ixravex.melvora.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the files of PictureSelectActivity2's cropMode (1 pictures, 2 buttons, 3 and 4 the ilco
 * ones), newest name first, each selected unless its path is stored as off (as the lock screen
 * reads them).
 */
public class ImageLoadTask extends AsyncTask<Void, Void, List<PictureItem>> {
    private final PictureSelectActivity2 activity;

    public ImageLoadTask(PictureSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<PictureItem> doInBackground(Void... params) {
        File dir;
        SharedPreferences prefs = ImagePathUtil.getPrefs(activity.getApplicationContext());
        switch (activity.cropMode) {
            case 1: dir = StorageUtil.getPictureDir(); break;
            case 2: dir = StorageUtil.getButtonDir(); break;
            // Modes 3 and 4 read their flags from the ilco preference file; modes 1 and 2 keep the
            // default file loaded above.
            case 3: dir = StorageUtil.getIlcoPictureDir(); prefs = ImagePathUtil.getIlcoPrefs(activity.getApplicationContext()); break;
            case 4: dir = StorageUtil.getIlcoButtonDir(); prefs = ImagePathUtil.getIlcoPrefs(activity.getApplicationContext()); break;
            // Any other cropMode gives an empty list, so the adapter is simply cleared.
            default: return new ArrayList<PictureItem>();
        }
        List<PictureItem> items = new ArrayList<PictureItem>();
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which also ends in an
        // empty list.
        if (files == null) return items;
        // Names are sorted descending without regard to case; for example img_0002 comes before
        // IMG_0001.
        Arrays.sort(files, (a, b) -> b.getName().compareToIgnoreCase(a.getName()));
        for (File file : files) {
            // Subfolders are left out, and a path with no stored flag counts as selected.
            if (file.isFile()) items.add(new PictureItem(file, prefs.getBoolean(file.getPath(), true)));
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<PictureItem> items) {
        if (activity.isFinishing()) return;
        activity.adapter.clear();
        activity.adapter.addAll(items);
        activity.progressBar.setVisibility(View.GONE);
        activity.updateTitle();
    }
}
