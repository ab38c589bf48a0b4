/*
 * Loads all saved videos from FavoriteDatabase off the UI thread, then builds YoutubeActivity2's
 * favorite adapter and shows it if mode 2 is current.
 */
package com.ixravex.melvora;

import android.os.AsyncTask;

import com.ixravex.melvora.adapter.VideoListAdapter;
import com.ixravex.melvora.data.YouTubeData;
import com.ixravex.melvora.db.FavoriteDatabase;

import java.util.ArrayList;

/**
 * Reads YoutubeActivity2's saved videos and shows them in its list (favourite mode).
 */
class VideoFavoriteLoadTask extends AsyncTask<Void, Void, ArrayList<YouTubeData>> {

    private final YoutubeActivity2 activity;

    VideoFavoriteLoadTask(YoutubeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<YouTubeData> doInBackground(Void... params) {
        FavoriteDatabase database = new FavoriteDatabase(activity.getApplicationContext());
        // finally closes the database even when getAll throws.
        try {
            return database.getAll();
        } finally {
            database.close();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<YouTubeData> favorites) {
        // Nothing is touched once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // The adapter is stored even when another mode is shown, so favoriteAdapter holds the
        // fresh list; it replaces the list's adapter only while mode is 2.
        activity.favoriteAdapter = new VideoListAdapter(activity.getApplicationContext(), R.layout.youtube_list_item2, favorites);
        activity.favoriteAdapter.setListener(activity);
        activity.favoriteAdapter.setMode(2);
        if (activity.mode == 2) {
            activity.listView.setAdapter(activity.favoriteAdapter);
        }
    }
}
