/*
 * Scans DirectoryUtil.getPictureDirectory for picture files on a background thread and fills
 * PictureFromPreviousPopup2. Each file is appended to the popup's files list, and the names go to
 * setItems in the same order, so a list position matches a file. listPictures is static so that
 * FileLoadTask reuses the same scan.
 */
package com.ixravex.melvora.popup;

import android.os.AsyncTask;

import com.ixravex.melvora.util.DirectoryUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the pictures the earlier app left in its picture folder, off the main thread, and shows
 * their names in PictureFromPreviousPopup2.
 */
class PictureListLoadTask extends AsyncTask<Void, Void, ArrayList<File>> {

    private final PictureFromPreviousPopup2 popup;

    PictureListLoadTask(PictureFromPreviousPopup2 popup) {
        this.popup = popup;
    }

    static ArrayList<File> listPictures() {
        ArrayList<File> pictures = new ArrayList<File>();
        // listFiles returns null when the folder is missing or cannot be read, which gives an
        // empty list.
        File[] files = DirectoryUtil.getPictureDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // Keeps only regular files ending in .jpg, .jpeg or .png in any letter case; for
                // example, PHOTO.JPG is listed but a folder named x.png is not.
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    pictures.add(file);
                }
            }
        }
        return pictures;
    }

    @Override
    protected ArrayList<File> doInBackground(Void... params) {
        return listPictures();
    }

    @Override
    protected void onPostExecute(ArrayList<File> pictures) {
        ArrayList<String> names = new ArrayList<String>();
        for (File picture : pictures) {
            popup.files.add(picture);
            names.add(picture.getName());
        }
        popup.setItems(names);
    }
}
