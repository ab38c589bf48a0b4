/*
 * Shows the story rooms as a RecyclerView list, with a row click and a reset button for each room.
 * The screen gets an adapter from getInstance, passes the rooms with setItems and redraws them
 * with notifyChanged. It sets two optional listeners, and both receive the room of the row that
 * was tapped.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.StoryRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * The story rooms, one row each: name, artist and description, with a reset button.
 */
public class StoryRoomAdapter extends RecyclerView.Adapter<StoryRoomAdapter.RoomHolder> {

    /**
     * Empty until setItems, so the list shows no rows. A list passed in must not be null, because
     * getItemCount calls size on it.
     */
    private List<StoryRoom> items = new ArrayList<>();
    private ItemClickListener<StoryRoom> onItemClickListener;
    private ItemClickListener<StoryRoom> onResetClickListener;

    /**
     * The context is ignored. Each call returns a new adapter with no rooms and no listeners.
     */
    public static StoryRoomAdapter getInstance(Context context) {
        return new StoryRoomAdapter();
    }

    /**
     * Stores the list by reference without redrawing. Call notifyChanged afterwards for the new
     * rooms to appear.
     */
    public void setItems(List<StoryRoom> items) {
        this.items = items;
    }

    /**
     * Public wrapper for notifyDataSetChanged, so callers that only hold this type can redraw
     * every row after setItems.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<StoryRoom> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnResetClickListener(ItemClickListener<StoryRoom> listener) {
        this.onResetClickListener = listener;
    }

    @Override
    public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RoomHolder holder, int position) {
        final StoryRoom room = items.get(position);
        holder.name.setText(room.getName());
        holder.artist.setText(room.getArtist());
        holder.description.setText(room.getDescription());
        // The row and its reset button each get their own listener, so tapping reset does not also
        // fire the row click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a null listener makes the tap do
                // nothing instead of failing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(room);
                }
            }
        });
        // The reset view is looked up by id in RoomHolder and must exist in story_room_item, or
        // this call fails on null.
        holder.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResetClickListener != null) {
                    onResetClickListener.onItemClick(room);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's four views, found once when the row is inflated and reused on every bind.
     */
    static class RoomHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView artist;
        final TextView description;
        final View reset;

        RoomHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            artist = itemView.findViewById(R.id.artist);
            description = itemView.findViewById(R.id.description);
            reset = itemView.findViewById(R.id.reset);
        }
    }
}
