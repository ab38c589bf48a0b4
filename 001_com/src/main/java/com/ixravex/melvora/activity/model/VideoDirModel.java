/*
 * Groups the device's videos by MediaStore bucket into VideoDir entries, each with a count and a
 * thumbnail URI. The query runs at once on the calling thread; only the walk over the rows runs on
 * the io scheduler, and results arrive on the main thread. Rows come newest-modified first, so
 * each folder's thumbnail is its most recently modified video.
 */
package com.ixravex.melvora.activity.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixravex.melvora.model.VideoDir;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoDirModel extends BaseModel {

    public Flowable<List<VideoDir>> getDirList() {
        String[] projections = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };

        ContentResolver cr = app.getContentResolver();
        // Runs when getDirList() is called, not when the flowable is subscribed, so the caller's
        // thread waits for the query.
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");

        if (cursor == null) {
            // A null cursor gives one empty list at once, with no switch of scheduler.
            return Flowable.just(new ArrayList<>());
        }

        // When BaseModel::moveToFirstOrClose returns false, the cursor is filtered out and the
        // flowable completes without emitting. The null case above emits an empty list instead.
        return Flowable.just(cursor)
                .filter(BaseModel::moveToFirstOrClose)
                .map(mCursor -> {
                    List<VideoDir> dirList = new ArrayList<>();

                    int idColumn = mCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int bucketIdColumn = mCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
                    int bucketNameColumn = mCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                    do {
                        int id = mCursor.getInt(idColumn);
                        int bucketId = mCursor.getInt(bucketIdColumn);
                        String bucketName = mCursor.getString(bucketNameColumn);

                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        if (uri != null) {
                            boolean exist = false;
                            // Linear search over the folders found so far; a bucket seen before
                            // only has its count raised. Rows in buckets 7, 9, 7 give folder 7
                            // with count 2 and the first row's thumbnail, then folder 9 with count
                            // 1.
                            for (VideoDir dir : dirList) {
                                if (dir.getId() == bucketId) {
                                    dir.addCount();
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist) {
                                VideoDir dir = new VideoDir();
                                dir.setCount(1);
                                dir.setId(bucketId);
                                dir.setName(bucketName);
                                dir.setThumbUri(uri.toString());
                                dirList.add(dir);
                            }
                        }
                    } while (mCursor.moveToNext());
                    // Closed after the last row has been read.
                    mCursor.close();

                    return dirList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
