/*
 * Binds a list of ChatRoom values to full-width rows in a RecyclerView, one ChatListView per room.
 * The list and the app context both come from the base adapter.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.ChatListView;
import com.ixravex.melvora.activity.adapter.item.ChatListView_;
import com.ixravex.melvora.activity.adapter.model.ChatListAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatListAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.chat.ChatRoom;

import org.androidannotations.annotations.EBean;

@EBean
public class ChatListAdapter extends RecyclerViewAdapterBase<ChatRoom, ChatListView>
        implements ChatListAdapterView, ChatListAdapterModel {

    @Override
    protected ChatListView onCreateItemView(ViewGroup parent, int viewType) {
        // Uses the inherited app field, not the parent, so app must be set before the first row is
        // created.
        ChatListView itemView = ChatListView_.build(app);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ChatListView> holder, int position) {
        ChatListView itemView = holder.getView();
        // The room is read at bind time, so a recycled row shows the room now at its position.
        ChatRoom item = items.get(position);
        itemView.bind(item);
    }
}
