/*
 * Presenter contract for ChatInviteView, taking a ChatRoom extra and a completion callback.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.ChatInviteView;
import com.ixravex.melvora.model.chat.ChatRoom;

public interface ChatInvitePresenter extends BasePresenter<ChatInviteView> {
    void setExtra(ChatRoom chatRoom);

    /**
     * Completion passes its result as a String.
     */
    void onComplete(String result);
}
