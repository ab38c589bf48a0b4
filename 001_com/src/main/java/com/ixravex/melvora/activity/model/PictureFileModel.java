/*
 * Lists the images in one MediaStore bucket as PictureFile items, newest first. Names containing
 * "gif" can be left out. getFileList queries on the calling thread, then parses the cursor inside
 * a Flowable map that runs on the io scheduler and delivers on the main thread.
 */
package com.ixravex.melvora.activity.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixravex.melvora.model.PictureDir;
import com.ixravex.melvora.model.PictureFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PictureFileModel extends BaseModel {

    public Flowable<List<PictureFile>> getFileList(PictureDir dir, boolean gifEnabled) {
        String[] projection = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME
        };
        // The selection is made by concatenating the bucket id, for example "bucket_id=42", with
        // no selection arguments.
        Cursor cursor = app.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=" + dir.getId(), null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
        // A null cursor gives one empty list. If moveToFirstOrClose returns false, the filter
        // instead lets the stream complete with no emission.
        if (cursor == null) {
            return Flowable.just(new ArrayList<>());
        }
        return Flowable.just(cursor)
                .filter(BaseModel::moveToFirstOrClose)
                .map(mCursor -> {
                    List<PictureFile> list = new ArrayList<>();
                    int columnPicId = mCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    int columnFileDisplayName = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                    do {
                        int pictureId = mCursor.getInt(columnPicId);
                        String fileDisplayName = mCursor.getString(columnFileDisplayName);
                        Uri pictureUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureId);
                        // continue in this do-while still evaluates moveToNext, so skipped rows do
                        // not stall the loop.
                        if(pictureUri == null) continue;

                        // The gif test is a substring match on the lowercased name, so "gifts.jpg"
                        // is treated as a gif too.
                        boolean isGif = fileDisplayName.toLowerCase().contains("gif");
                        if(!gifEnabled && isGif) continue;

                        // Every item starts unselected, and its path and thumbnail hold the same
                        // content URI string.
                        PictureFile pictureFile = new PictureFile();
                        pictureFile.setSelected(false);
                        pictureFile.setGif(isGif);
                        pictureFile.setPath(pictureUri.toString());
                        pictureFile.setThumbUri(pictureUri.toString());
                        list.add(pictureFile);
                    } while (mCursor.moveToNext());
                    mCursor.close();
                    return list;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
