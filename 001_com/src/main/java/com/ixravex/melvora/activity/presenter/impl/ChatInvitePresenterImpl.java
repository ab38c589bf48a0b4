/*
 * Handles inviting an opponent into an existing chat room: onInit closes the screen when no room
 * was passed, so invite can rely on room being set. A completed invite closes the screen with
 * RESULT_OK, and isLoading blocks repeated submits while a request runs.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.view.View;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.model.ChatInviteModel;
import com.ixravex.melvora.activity.presenter.ChatInvitePresenter;
import com.ixravex.melvora.activity.view.ChatInviteView;
import com.ixravex.melvora.model.chat.ChatRoom;

import org.androidannotations.annotations.Bean;

public class ChatInvitePresenterImpl extends BasePresenterImpl<ChatInviteView> implements ChatInvitePresenter {

    @Bean ChatInviteModel model;

    private ChatRoom room;

    private boolean isLoading = false;

    @Override
    public void setView(ChatInviteView view) {
        this.view = view;
    }

    @Override
    public void setExtra(ChatRoom room) {
        this.room = room;
    }

    @Override
    public void onInit() {
        // setExtra must be called before onInit; otherwise room is null and the screen finishes at
        // once.
        Optional.ofNullable(room).ifPresentOrElse(
                it -> view.setToolbarTitle(R.string.chat_invite_act_title),
                view::finish
        );
    }

    @Override
    public void onComplete(String opponentId) {
        if (isLoading) return;

        invite(opponentId);
    }

    private void invite(String opponentId) {
        if (isLoading) return;
        isLoading = true;

        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.inviteRandomToChatRoom(room.getId(), opponentId)
                .doAfterTerminate(() -> {
                    view.setLoadingVisibility(View.GONE);
                    isLoading = false;
                })
                .subscribe(o -> view.finishWithResult(Activity.RESULT_OK), this::onApiFail));
    }

}
