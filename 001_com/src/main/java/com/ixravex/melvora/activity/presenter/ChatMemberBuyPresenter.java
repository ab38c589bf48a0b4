/*
 * Presenter contract for the chat member buy screen, bound to ChatMemberBuyView, with an adapter
 * hookup and a click callback.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.ChatMemberBuyAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatMemberBuyAdapterView;
import com.ixravex.melvora.activity.view.ChatMemberBuyView;
import com.ixravex.melvora.model.chat.SlotBuy;

public interface ChatMemberBuyPresenter extends BasePresenter<ChatMemberBuyView> {
    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(ChatMemberBuyAdapterView adapterView, ChatMemberBuyAdapterModel adapterModel);

    /**
     * The clicked entry arrives as a SlotBuy object.
     */
    void onItemClick(SlotBuy item);
}
