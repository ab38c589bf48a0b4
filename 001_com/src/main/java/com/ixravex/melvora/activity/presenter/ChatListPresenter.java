/*
 * Presenter contract for the chat list screen, bound to ChatListView: it takes the launching
 * Intent and an adapter pair, then receives room clicks, config, empty-state and add clicks, and
 * member results.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.model.ChatListAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatListAdapterView;
import com.ixravex.melvora.activity.view.ChatListView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatRoom;

public interface ChatListPresenter extends BasePresenter<ChatListView> {
    /**
     * Hands over an Android Intent, so its extras are available to the presenter.
     */
    void setIntent(Intent intent);

    void setAdapter(ChatListAdapterView adapterView, ChatListAdapterModel adapterModel);

    void onItemClick(ChatRoom chatRoom);

    void onConfigClick();

    void onEmptyStartClick();

    void onAddClick();

    /**
     * Pairs an int result code with the ChatMember returned.
     */
    void onMemberResult(int resultCode, ChatMember chatMember);
}
