/*
 * Lists YouTubeData rows with a title and a thumbnail loaded by Universal Image Loader. The "more"
 * mark hands the work to an activity: it starts MoreMenuPopup for a result through the listener,
 * passing two menu titles and the row's video. setListener must be called before any "more" click,
 * because the listener builds the intent, reads the strings and receives the result, and setMode
 * picks the first title. removeItem lets that activity drop a video from the list after the popup
 * answers.
 */
package com.ixravex.melvora.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.YouTubeData;
import com.ixravex.melvora.popup.MoreMenuPopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * YoutubeActivity2's videos. A row's "more" mark opens MoreMenuPopup for the listener's request 1
 * with the row's video ("data"): row 0 saves it as a favourite (search mode, 1) or removes it
 * (favourite mode, 2), row 1 shares it.
 */
public class VideoListAdapter extends ArrayAdapter<YouTubeData> {

    private final int layout;
    private Activity listener;
    /**
     * Mode 2 gives the remove label, and any other value, including the default 0, gives the add
     * label.
     */
    private int mode;

    public VideoListAdapter(Context context, int layout, List<YouTubeData> videos) {
        super(context, layout, videos);
        this.layout = layout;
    }

    public void setListener(Activity listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Removes the row of the same video id.
     */
    public void removeItem(YouTubeData data) {
        // Matches by id, so a video held in a different object still finds its row.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).id.equals(data.id)) {
                // Only the first match is removed, and returning at once stops the loop from
                // running over the shortened list.
                remove(getItem(i));
                return;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final YouTubeData data = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(data.title);
        ImageLoader.getInstance().displayImage(data.thumbnail, (ImageView) view.findViewById(R.id.thumbnail));
        // A new listener is set each time, so a recycled row always acts on the video it now
        // shows.
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(listener, MoreMenuPopup.class);
                intent.putExtra("titles", new String[]{
                        listener.getString(mode == 2 ? R.string.e2b_favorite_remove : R.string.youtube_favorite_add),
                        listener.getString(R.string.youtube_share)});
                intent.putExtra("data", data);
                // Uses request code 1, and the popup's answer goes to the listener's
                // onActivityResult.
                listener.startActivityForResult(intent, 1);
            }
        });
        return view;
    }
}
