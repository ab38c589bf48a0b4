/*
 * Keeps favourite videos in one SQLite table and turns its rows into and out of YouTubeData.
 * insert adds a row, delete removes one by video id, and getAll reads every row back. The helper
 * creates the table on first use of the database.
 */
package com.ixravex.melvora.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixravex.melvora.data.YouTubeData;

import java.util.ArrayList;

/**
 * The videos saved as favourites in YoutubeActivity2, one row a video id, newest first.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {

    public FavoriteDatabase(Context context) {
        super(context, "favorite_video.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE video id is what lets insert skip a repeat, and the autoincrement _id records
        // save order for getAll's sort.
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, title TEXT, url TEXT, thumbnail TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the video; false when it is saved already.
     */
    public boolean insert(YouTubeData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.id);
        values.put("title", data.title);
        values.put("url", data.url);
        values.put("thumbnail", data.thumbnail);
        // With CONFLICT_IGNORE a repeated id returns -1 instead of throwing, so saving the same
        // video twice gives false and leaves the first row as it was.
        return getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public void delete(String id) {
        getWritableDatabase().delete("favorites", "id = ?", new String[]{id});
    }

    public ArrayList<YouTubeData> getAll() {
        ArrayList<YouTubeData> favorites = new ArrayList<YouTubeData>();
        // Sorting by _id descending lists the latest saves first. Columns are read by index, so
        // their order here must match the getString calls below.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, url, thumbnail FROM favorites ORDER BY _id DESC", null);
        try {
            while (cursor.moveToNext()) {
                YouTubeData data = new YouTubeData();
                data.id = cursor.getString(0);
                data.title = cursor.getString(1);
                data.url = cursor.getString(2);
                data.thumbnail = cursor.getString(3);
                favorites.add(data);
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }
}
