package com.ixravex.melvora.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * A store of the older lock screen's downloaded messages: one table of message texts, each with
 * its language code.
 */
public class MessageDb extends SQLiteOpenHelper {

    public MessageDb(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, language TEXT, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the texts stored in the given language to messages.
     */
    public void loadMessages(Context context, List messages, String language) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT text FROM messages WHERE language = ?",
                new String[]{language});
        try {
            while (cursor.moveToNext()) {
                messages.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }
}
