/*
 * Renders talk messages as plain padded TextViews in a RecyclerView and aligns each row by message
 * type when it is bound.
 */
package com.ixravex.melvora;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.data.TalkMessage;

import java.util.List;

/**
 * One text row per message: the user's own on the right, the idol's on the left.
 */
class TalkMessageAdapter2 extends RecyclerView.Adapter<TalkMessageAdapter2.Holder> {

    /**
     * Held as passed, not copied: whoever changes this list must notify the adapter.
     */
    private final List<TalkMessage> messages;

    TalkMessageAdapter2(List<TalkMessage> messages) {
        this.messages = messages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding takes raw pixels, so the gap differs with screen density.
        view.setPadding(30, 15, 30, 15);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TalkMessage message = messages.get(position);
        // Gravity is set on every bind, not at creation, because a recycled holder may last have
        // shown a message of the other type.
        holder.text.setGravity(message.getType() == TalkMessage.TYPE_MINE ? Gravity.END : Gravity.START);
        holder.text.setText(message.getMessage());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
