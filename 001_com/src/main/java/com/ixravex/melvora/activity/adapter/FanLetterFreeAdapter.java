/*
 * Lists the offer apps of the free charge screen in a RecyclerView, inflating one row per
 * FanLetterFreeApp and showing its name and point text. addItems appends to the held list without
 * notifying, so the caller must trigger notifyDataSetChanged. Each bind attaches a click listener
 * that reports the row's app.
 */
package com.ixravex.melvora.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.fanletter.FanLetterFreeApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer apps of the free charge screen: name and the points each one pays.
 */
public class FanLetterFreeAdapter extends RecyclerView.Adapter<FanLetterFreeAdapter.AppHolder> {

    private final List<FanLetterFreeApp> items = new ArrayList<>();
    private ItemClickListener<FanLetterFreeApp> onItemClickListener;

    public void addItems(List<FanLetterFreeApp> apps) {
        // Appends only: earlier items and duplicates are kept, and nothing is cleared.
        items.addAll(apps);
    }

    public void setOnItemClickListener(ItemClickListener<FanLetterFreeApp> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fanletter_free_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final FanLetterFreeApp app = items.get(position);
        holder.name.setText(app.getName());
        holder.point.setText(app.getPoint());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens. Rows bound before
                // setOnItemClickListener still report taps once it is set, and with no listener a
                // tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(app);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView point;

        AppHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does not search the view tree
            // again.
            name = itemView.findViewById(R.id.name);
            point = itemView.findViewById(R.id.point);
        }
    }
}
