/*
 * Shows a story room's scripts as a RecyclerView list, one inflated row per script with speaker
 * and message. The screen hands over the list with setItems and an optional click listener.
 * RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder. Each bound row
 * reports its own script back through the listener.
 */
package com.ixravex.melvora.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.StoryScript;

import java.util.ArrayList;
import java.util.List;

/**
 * The scripts of one story room, one row each: the speaker's name (when the script has one) and
 * the message.
 */
public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ScriptHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setItems. Any list passed in later must not be
     * null, since size and get are called on it directly.
     */
    private List<StoryScript> items = new ArrayList<>();
    private ItemClickListener<StoryScript> itemClickListener;

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the rows
     * redraw only when the caller notifies the adapter.
     */
    public void setItems(List<StoryScript> items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener<StoryScript> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScriptHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_script_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ScriptHolder holder, int position) {
        final StoryScript script = items.get(position);
        // A script without a user gets an empty name rather than keeping the text of a recycled
        // row. For example, a narrator line after a named line shows a blank name.
        holder.name.setText(script.getUser() == null ? "" : script.getUser().getNick());
        holder.message.setText(script.getMessage());
        // A new listener is set on every bind, so a recycled row always reports the script now at
        // its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks, and a missing one makes clicks do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(script);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ScriptHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView message;

        ScriptHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            message = itemView.findViewById(R.id.message);
        }
    }
}
