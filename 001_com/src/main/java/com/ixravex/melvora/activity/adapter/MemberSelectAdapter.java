/*
 * Shows one idol group's members in RecyclerView cells and marks each member contained in the
 * selected list. Both lists are held by reference, and the setters do not notify. A tap reports
 * the row's ViewHolder rather than the member, so a listener maps it back through getItem with the
 * holder's position.
 */
package com.ixravex.melvora.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.IdolMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of one idol group in a grid; chosen members are marked.
 */
public class MemberSelectAdapter extends RecyclerView.Adapter<MemberSelectAdapter.ViewHolder> {

    private List<IdolMember> items = new ArrayList<>();
    /**
     * Membership is checked with contains, so it relies on IdolMember's equals. The adapter never
     * edits this list.
     */
    private List<IdolMember> selected = new ArrayList<>();
    private ItemClickListener<ViewHolder> onItemClickListener;

    public void setItems(List<IdolMember> items) {
        this.items = items;
    }

    public IdolMember getItem(int position) {
        return items.get(position);
    }

    /**
     * Kept by reference, so changes the caller makes to this list show on the next bind.
     */
    public void setSelected(List<IdolMember> selected) {
        this.selected = selected;
    }

    public void setOnItemClickListener(ItemClickListener<ViewHolder> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fanletter_member_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        IdolMember member = items.get(position);
        holder.name.setText(member.getName());
        // The same contains test drives both the selected state and the check mark, so the two
        // agree on every bind.
        holder.itemView.setSelected(selected.contains(member));
        holder.check.setVisibility(selected.contains(member) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passing the holder lets the listener ask for the row's current position at
                    // tap time, rather than the position it had when bound.
                    onItemClickListener.onItemClick(holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final View check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            check = itemView.findViewById(R.id.check);
        }
    }
}
