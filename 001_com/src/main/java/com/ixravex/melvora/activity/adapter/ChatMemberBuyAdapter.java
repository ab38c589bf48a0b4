/*
 * Binds a list of SlotBuy entries to full-width rows in a RecyclerView, one ChatMemberBuyView per
 * entry. The list and the app context are both inherited from the base adapter.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.ChatMemberBuyView;
import com.ixravex.melvora.activity.adapter.item.ChatMemberBuyView_;
import com.ixravex.melvora.activity.adapter.model.ChatMemberBuyAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatMemberBuyAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.chat.SlotBuy;

import org.androidannotations.annotations.EBean;

@EBean
public class ChatMemberBuyAdapter extends RecyclerViewAdapterBase<SlotBuy, ChatMemberBuyView>
        implements ChatMemberBuyAdapterView, ChatMemberBuyAdapterModel {

    @Override
    protected ChatMemberBuyView onCreateItemView(ViewGroup parent, int viewType) {
        // Built from the inherited app field rather than the parent, so app must already hold a
        // value when the first row is made.
        ChatMemberBuyView itemView = ChatMemberBuyView_.build(app);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ChatMemberBuyView> holder, int position) {
        ChatMemberBuyView itemView = holder.getView();
        // Reading the list at bind time lets a recycled row show the entry now at its position.
        SlotBuy item = items.get(position);
        itemView.bind(item);
    }
}
