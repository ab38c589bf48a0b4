/*
 * Lists the videos in one MediaStore bucket, newest-modified first, as VideoFile entries that hold
 * a content URI and a formatted duration. The query runs on the calling thread when getFileList()
 * is called. The walk over the rows runs on the io scheduler, and the list arrives on the main
 * thread. A null cursor emits an empty list right away, while a cursor with no rows completes
 * without emitting.
 */
package com.ixravex.melvora.activity.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixravex.melvora.model.VideoDir;
import com.ixravex.melvora.model.VideoFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoFileModel extends BaseModel {

    public Flowable<List<VideoFile>> getFileList(VideoDir dir) {
        String[] projections = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION
        };

        ContentResolver cr = app.getContentResolver();
        // Limits the query to rows whose BUCKET_ID equals the folder's id.
        String where = MediaStore.Video.Media.BUCKET_ID + "=" + dir.getId();
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, where, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");

        if (cursor == null) {
            return Flowable.just(new ArrayList<>());
        }

        return Flowable.just(cursor)
                .filter(BaseModel::moveToFirstOrClose)
                .map(mCursor -> {
                    List<VideoFile> fileList = new ArrayList<>();

                    int idColumn = mCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int durationColumn = mCursor.getColumnIndex(MediaStore.Video.Media.DURATION);

                    do {
                        int id = mCursor.getInt(idColumn);
                        long duration = mCursor.getLong(durationColumn);

                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        if (uri != null) {
                            VideoFile file = new VideoFile();
                            // Both the path and the thumbnail are the content URI, and every file
                            // starts unselected.
                            file.setSelected(false);
                            file.setPath(uri.toString());
                            file.setThumbUri(uri.toString());
                            // minutes is the whole duration in minutes and seconds is the whole
                            // duration in seconds; only seconds is reduced mod 60 and padded to
                            // two digits. 125000 ms gives 2 and 125, and 125 % 60 = 5, so the
                            // result is "2:05". 3725000 ms gives "62:05", since hours are not
                            // split out.
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                            file.setDuration(String.format(Locale.getDefault(), "%d:%s", minutes, (seconds % 60 < 10 ? "0" : "") + (seconds % 60)));
                            fileList.add(file);
                        }
                    } while (mCursor.moveToNext());
                    // Closed after the last row has been read.
                    mCursor.close();

                    return fileList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
