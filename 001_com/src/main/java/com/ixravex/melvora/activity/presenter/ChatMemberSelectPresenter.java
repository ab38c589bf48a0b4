/*
 * Presenter contract for ChatMemberSelectView, taking an adapter pair and an onStart hook beside
 * the base lifecycle, plus member click, profile change and selection callbacks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.ChatMemberSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatMemberSelectAdapterView;
import com.ixravex.melvora.activity.view.ChatMemberSelectView;
import com.ixravex.melvora.model.chat.ChatMember;

public interface ChatMemberSelectPresenter extends BasePresenter<ChatMemberSelectView> {
    void setAdapter(ChatMemberSelectAdapterView adapterView, ChatMemberSelectAdapterModel adapterModel);

    /**
     * A start hook separate from onInit in BasePresenter.
     */
    void onStart();

    void onItemClick(ChatMember member);

    void onProfileChanged();

    /**
     * Receives the selected ChatMember, with the parameter named alarmMember.
     */
    void onMemberSelected(ChatMember alarmMember);
}
