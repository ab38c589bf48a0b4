/*
 * Lists the members of a chat in a RecyclerView, one ChatDrawerView per ChatMember. Each row
 * receives the status click listener when it is created and the owner flag each time it is bound,
 * so the rows can change with whatever was last passed to setOwner.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.ChatDrawerView;
import com.ixravex.melvora.activity.adapter.item.ChatDrawerView_;
import com.ixravex.melvora.activity.adapter.model.ChatDrawerAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatDrawerAdapterView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.chat.ChatMember;

import org.androidannotations.annotations.EBean;

@EBean
public class ChatDrawerAdapter extends RecyclerViewAdapterBase<ChatMember, ChatDrawerView>
        implements ChatDrawerAdapterView, ChatDrawerAdapterModel {

    private OnItemClickListener<ChatMember> onStatusClickListener;

    /**
     * Starts false, so rows bound before setOwner is called are treated as not owned.
     */
    private boolean isOwner = false;

    @Override
    public void setOwner(boolean owner) {
        // Read on every bind; rows already on screen keep the old value until they are bound
        // again.
        isOwner = owner;
    }

    /**
     * Must be set before rows are created, because onCreateItemView hands each new row the value
     * held at that time, and rows made earlier keep the older listener.
     */
    public void setOnStatusClickListener(OnItemClickListener<ChatMember> onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    @Override
    protected ChatDrawerView onCreateItemView(ViewGroup parent, int viewType) {
        ChatDrawerView itemView = ChatDrawerView_.build(app);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnStatusClickListener(onStatusClickListener);
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ChatDrawerView> holder, int position) {
        ChatDrawerView itemView = holder.getView();
        ChatMember item = items.get(position);
        // Every row gets the same owner flag, so it describes the chat as a whole rather than the
        // member in the row.
        itemView.bind(item, isOwner);
    }
}
