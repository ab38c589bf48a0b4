/*
 * AsyncTask that works in three steps. On the UI thread it collects the adapter's items marked for
 * deletion. On a worker thread it deletes each item's file and removes its key from the matching
 * preferences. Finally it starts ImageLoadTask, which lists the folder again.
 */
package com.ixravex.melvora;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixravex.melvora.data.PictureItem;
import com.ixravex.melvora.util.ImagePathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the files marked in PictureSelectActivity2's delete mode with their stored selection,
 * then lists the folder again.
 */
public class DeleteImagesTask extends AsyncTask<Void, Void, Void> {
    private final PictureSelectActivity2 activity;
    private final List<PictureItem> checked = new ArrayList<PictureItem>();

    public DeleteImagesTask(PictureSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The adapter is read here on the UI thread, so the background step only works on the
        // copied list.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            PictureItem item = (PictureItem) activity.adapter.getItem(i);
            if (item.isDeleteChecked()) checked.add(item);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Crop modes 3 and 4 use the Ilco preferences; for example, cropMode 3 edits getIlcoPrefs,
        // while cropMode 1 edits getPrefs.
        boolean ilco = activity.cropMode == 3 || activity.cropMode == 4;
        SharedPreferences prefs = ilco ? ImagePathUtil.getIlcoPrefs(activity.getApplicationContext())
                : ImagePathUtil.getPrefs(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        for (PictureItem item : checked) {
            // The key is removed only when the file was really deleted, so a failed delete keeps
            // its stored entry.
            if (item.getFile().delete()) editor.remove(item.getKey());
        }
        // All the removals are saved together with a single apply.
        editor.apply();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // No reload starts once the screen is finishing.
        if (activity.isFinishing()) return;
        new ImageLoadTask(activity).execute();
    }
}
