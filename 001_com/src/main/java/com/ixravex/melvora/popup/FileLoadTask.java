/*
 * Reads the earlier app's picture folder through PictureListLoadTask.listPictures on a background
 * thread. Then, on the main thread, it appends each file to PictureFromPreviousActivity's fileList
 * and lists the names in the same order, so a list position matches an entry in fileList.
 */
package com.ixravex.melvora.popup;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the pictures the earlier app left (as PictureListLoadTask does) for
 * PictureFromPreviousActivity and shows their names in its list.
 */
class FileLoadTask extends AsyncTask<Void, Void, ArrayList<File>> {

    private final PictureFromPreviousActivity activity;

    FileLoadTask(PictureFromPreviousActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<File> doInBackground(Void... params) {
        return PictureListLoadTask.listPictures();
    }

    @Override
    protected void onPostExecute(ArrayList<File> pictures) {
        ArrayList<String> names = new ArrayList<String>();
        for (File picture : pictures) {
            activity.fileList.add(picture);
            names.add(picture.getName());
        }
        activity.listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
    }
}
