/*
 * Presenter contract for the chat room screen, bound to ChatView. It takes two adapter pairs, one
 * for messages and one for the drawer's members, and a ChatRoom extra. Beside onInit and onDestroy
 * it adds onStart and onStop hooks. The rest are callbacks for sending, media, scrolling, keyboard
 * state, notices, message long clicks, member kicks, invites and exit.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.ChatAdapterModel;
import com.ixravex.melvora.activity.adapter.model.ChatDrawerAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatAdapterView;
import com.ixravex.melvora.activity.adapter.view.ChatDrawerAdapterView;
import com.ixravex.melvora.activity.view.ChatView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.model.chat.ChatRoom;

import java.util.ArrayList;

public interface ChatPresenter extends BasePresenter<ChatView> {
    /**
     * Adapter pair for the main chat list, using ChatAdapterView and ChatAdapterModel.
     */
    void setAdapter(ChatAdapterView adapterView, ChatAdapterModel adapterModel);

    /**
     * A second adapter pair, for the drawer, kept apart from the chat list adapter.
     */
    void setMemberAdapter(ChatDrawerAdapterView memberAdapterView, ChatDrawerAdapterModel memberAdapterModel);

    void setExtra(ChatRoom chatRoom);

    void onSendClick(String text);

    void onMediaClick();

    void onMenuClick();

    void onScrolled(int dx, int dy);

    void onKeyboardShown();

    void onKeyboardHidden();

    /**
     * Media results arrive as an int id plus a list of path strings.
     */
    void onMediaResult(int id, ArrayList<String> paths);

    void onItemMediaClick(ChatMessage item);

    void onUserClick(ChatMessage item);

    void onInviteClick();

    void onMessageLongClick(ChatMessage item);

    void onKickDialogConfirmClick(ChatMember item);

    /**
     * The invite result is reported only as an int count.
     */
    void onInviteResult(int counted);

    /**
     * Start and stop hooks are separate from onInit and onDestroy in BasePresenter.
     */
    void onStart();

    void onBackPressed();

    void onNoticeArrowClick();

    void onNoticeFoldClick();

    void onNoticeCloseClick();

    void onConfigClick();

    /**
     * The menu choice arrives as a boxed Integer, together with the ChatMessage passed as extra.
     */
    void onMessageLongClickMenuDialogItemClick(Integer index, ChatMessage extra);

    void onMemberStatusClick(ChatMember member);

    void onExitDialogConfirmClick();

    /**
     * Stop hook paired with onStart.
     */
    void onStop();
}
