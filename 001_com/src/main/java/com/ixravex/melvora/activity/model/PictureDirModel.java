/*
 * Groups the device's MediaStore images into folders by bucket, counting the images in each bucket
 * and keeping one thumbnail per bucket. getDirList runs the content query on the calling thread.
 * It wraps the cursor in a Flowable whose map parses the rows on the io scheduler and delivers the
 * list on the main thread. Gif names can be dropped through the gifEnabled flag.
 */
package com.ixravex.melvora.activity.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixravex.melvora.model.PictureDir;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PictureDirModel extends BaseModel {

    public Flowable<List<PictureDir>> getDirList(boolean gifEnabled) {
        String[] projections = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DISPLAY_NAME
        };
        // Rows are sorted by DATE_MODIFIED descending, so the first row seen for a bucket, which
        // supplies its thumbnail, is that bucket's most recently modified image.
        Cursor cursor = app.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
        // A null cursor yields a single empty list rather than an error.
        if (cursor == null) {
            return Flowable.just(new ArrayList<>());
        }
        // If moveToFirstOrClose returns false, filter drops the cursor and the stream completes
        // without emitting any list, unlike the null case above.
        return Flowable.just(cursor)
                .filter(BaseModel::moveToFirstOrClose)
                .map(mCursor -> {
                    List<PictureDir> list = new ArrayList<>();
                    int columnPicId = mCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    int columnBucketId = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                    int columnBucketDisplayName = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                    int columnFileDisplayName = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                    do {
                        int pictureId = mCursor.getInt(columnPicId);
                        int bucketId = mCursor.getInt(columnBucketId);
                        String bucketName = mCursor.getString(columnBucketDisplayName);
                        String fileDisplayName = mCursor.getString(columnFileDisplayName);
                        Uri pictureUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureId);
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row still advances the cursor.
                        if (pictureUri == null) continue;

                        // This is a substring test on the lowercased display name, so a name such
                        // as "gifts.png" also counts as a gif.
                        boolean isGif = fileDisplayName.toLowerCase().contains("gif");
                        if (!gifEnabled && isGif) continue;

                        // A linear search over the buckets found so far decides each row's fate. A
                        // known bucket has its count incremented; a new one is added with count 1.
                        // For rows in buckets A, B, A, the list ends as A with count 2 and B with
                        // count 1.
                        boolean isContainBucketId = false;
                        for (final PictureDir it : list) {
                            if (it.getId() == bucketId) {
                                it.addCount();
                                isContainBucketId = true;
                                break;
                            }
                        }
                        if (!isContainBucketId) {
                            PictureDir pictureDir = new PictureDir();
                            pictureDir.setCount(1);
                            pictureDir.setId(bucketId);
                            pictureDir.setName(bucketName);
                            pictureDir.setThumbUri(pictureUri.toString());
                            list.add(pictureDir);
                        }
                    } while (mCursor.moveToNext());
                    // The cursor is closed only after the loop has read every row, on the io
                    // thread where the map runs.
                    mCursor.close();
                    return list;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
