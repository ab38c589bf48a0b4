/*
 * Shows videos with a title and a Glide thumbnail, and keeps favourites as a JSON array string
 * under FAVORITES in the private "melvoraKSG" preferences. Click listeners are set again on every
 * getView because rows are recycled. "More" flips the video's own selected flag, which decides
 * whether the actions panel shows. Share sends a broadcast limited to this app's package, and the
 * favourite toggle rewrites the stored array and redraws. Favourites are matched by videoId, and
 * the stored entries are whatever Video.toJson writes.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.Video;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Found or favourite videos. The "more" mark of a row selects it and shows its actions: share (a
 * SHARE_YOUTUBE broadcast to the screen) and favourite (kept in the "youtubeFavorites" preference).
 */
public class VideoAdapter extends ArrayAdapter<Video> {
    public static final String FAVORITES = "youtubeFavorites";

    /**
     * Public so a screen can switch the list between favourite and search use; in this class only
     * release reads it.
     */
    public boolean favoriteMode;
    private final int layout;

    public VideoAdapter(Context context, int layout, List<Video> videos, boolean favoriteMode) {
        super(context, layout, videos);
        this.layout = layout;
        this.favoriteMode = favoriteMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final Video video = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(video.title);
        Glide.with(getContext()).load(video.thumbnail).into((ImageView) view.findViewById(R.id.thumbnail));
        // The selection lives on the Video, not on the view, so it survives scrolling and
        // recycling.
        view.findViewById(R.id.actions).setVisibility(video.selected ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video.selected = !video.selected;
                // Redraws all rows so the panel opens or closes, and several rows can be open at
                // once.
                notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.ixravex.melvora.YouTubeActivity.SHARE_YOUTUBE");
                // Setting the package keeps the broadcast inside this app.
                intent.setPackage(getContext().getPackageName());
                intent.putExtra("title", video.title);
                intent.putExtra("url", video.url);
                getContext().sendBroadcast(intent);
            }
        });
        TextView favorite = (TextView) view.findViewById(R.id.favorite_toggle);
        // The stored favourites are read for every row drawn, so the label always matches what is
        // saved.
        favorite.setText(isFavorite(getContext(), video) ? R.string.remove : R.string.youtube_favorite_add);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite(getContext(), video);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public static JSONArray loadFavorites(Context context) {
        SharedPreferences sp = context.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
        try {
            // A missing value gives "[]", an empty list, and a value that is not a JSON array also
            // gives an empty list, so an unreadable setting reads as no favourites.
            return new JSONArray(sp.getString(FAVORITES, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static boolean isFavorite(Context context, Video video) {
        JSONArray favorites = loadFavorites(context);
        for (int i = 0; i < favorites.length(); i++) {
            // Stored entries are compared by their "videoId" string.
            if (video.videoId.equals(favorites.optJSONObject(i).optString("videoId"))) return true;
        }
        return false;
    }

    private static void toggleFavorite(Context context, Video video) {
        JSONArray favorites = loadFavorites(context);
        JSONArray kept = new JSONArray();
        boolean removed = false;
        for (int i = 0; i < favorites.length(); i++) {
            // Every stored entry with this id is dropped. For example, favourites [a, b] with
            // video b become [a], while video c gives [a, b, c].
            if (video.videoId.equals(favorites.optJSONObject(i).optString("videoId"))) removed = true;
            else kept.put(favorites.optJSONObject(i));
        }
        try {
            // The video is added only when nothing was removed, which is what makes the method a
            // toggle.
            if (!removed) kept.put(video.toJson());
        } catch (JSONException e) {
            // If the video cannot be turned into JSON, nothing is saved and the stored list stays
            // as it was.
            return;
        }
        // apply writes to disk in the background, but the next loadFavorites already sees the new
        // value through the same preferences.
        context.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).edit().putString(FAVORITES, kept.toString()).apply();
    }

    /** A favourites list is this adapter's own and is emptied; a search list stays with the screen. */
    public void release() {
        // In search mode the items stay, because that list belongs to the screen.
        if (favoriteMode) clear();
    }
}
