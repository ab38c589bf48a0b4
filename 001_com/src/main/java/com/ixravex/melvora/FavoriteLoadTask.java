/*
 * Reads the stored favourites JSON array in the background and turns each entry into a Video. On
 * the main thread it then replaces YouTubeActivity's list adapter with one holding those videos.
 * It also turns the favourite button 72 degrees about its centre, with RotateEndListener told when
 * the turn ends, and hides the search field and button while showing the favourites label.
 */
package com.ixravex.melvora;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.ixravex.melvora.adapter.VideoAdapter;
import com.ixravex.melvora.model.Video;

import org.json.JSONArray;

import java.util.ArrayList;

/** Shows the favourite videos in place of the search results (favourites mode). */
public class FavoriteLoadTask extends AsyncTask<Void, Void, ArrayList<Video>> {
    private final YouTubeActivity activity;

    public FavoriteLoadTask(YouTubeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Video> doInBackground(Void... params) {
        ArrayList<Video> favorites = new ArrayList<Video>();
        // Entries are read by index in order, so the list keeps the stored order of the
        // favourites.
        JSONArray array = VideoAdapter.loadFavorites(activity.getApplicationContext());
        for (int i = 0; i < array.length(); i++) {
            favorites.add(Video.fromJson(array.optJSONObject(i)));
        }
        return favorites;
    }

    @Override
    protected void onPostExecute(ArrayList<Video> favorites) {
        // Skips all view updates if the activity is already finishing by the time loading ends.
        if (activity.isFinishing()) return;
        activity.videoAdapter = new VideoAdapter(activity.getApplicationContext(), R.layout.youtube_item, favorites, true);
        activity.listView.setAdapter(activity.videoAdapter);

        // Pivot values of 0.5 relative to the view put the rotation centre in the middle of the
        // button; the turn lasts 500 ms.
        RotateAnimation anim = new RotateAnimation(0f, 72f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setAnimationListener(new RotateEndListener(activity));
        activity.favoriteButton.startAnimation(anim);
        activity.searchEdit.setVisibility(View.GONE);
        activity.searchButton.setVisibility(View.GONE);
        activity.favoriteText.setVisibility(View.VISIBLE);
    }
}
