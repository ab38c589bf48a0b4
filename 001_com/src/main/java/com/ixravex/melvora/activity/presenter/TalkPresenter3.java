package com.ixravex.melvora.activity.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravex.melvora.activity.adapter.model.TalkAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkAdapterView;
import com.ixravex.melvora.activity.view.TalkView3;
import com.ixravex.melvora.model.talk.TalkMessage;

import java.util.List;

/**
 * Presenter of the older (version 3) talk screen. The menu positions are the rows of the
 * talk_message_com and talk_message_mine arrays; the choice position is a row of the order list.
 */
public interface TalkPresenter3 {

    /**
     * Receives the view, the member id of the room, the tutorial flag and the tutorial messages
     * (may be null), and the list's layout manager.
     */
    void init(TalkView3 view, String memberId, boolean isTutorial, List<TalkMessage> instructions, LinearLayoutManager layoutManager);

    void setAdapter(TalkAdapterView adapterView, TalkAdapterModel adapterModel);

    void start();

    void refresh();

    void destroy();

    void onScrollStateChanged(int newState);

    void onScrolled(int dx, int dy);

    void onMessageClick(TalkMessage message);

    void onMessageLongClick(TalkMessage message);

    void onProfileClick(TalkMessage message);

    void onImageClick(TalkMessage message);

    void onRetryClick(TalkMessage message);

    void onCommentMenuSelected(TalkMessage message, int position);

    void onMyMessageMenuSelected(TalkMessage message, int position);

    void onChoiceSelected(int position);

    void sendMessage(String message);

    void onActionButtonClick();

    void onAttachClick();

    /**
     * The next six answer the talk service's broadcasts (TalkActivity3_ wires them): SEND_START,
     * SEND_FINISH, ADD_START, ADD_FINISH, ADD_WILL_TARNSACTION and ADD_DID_TRANSACTION.
     */
    void onPhotoClick();

    void onCameraClick();

    void onGiftClick();

    void onVoiceClick();

    void onMoreClick();

    void onShareClick();

    void onError(Throwable e);

    void onBackPressed();

    void onKeyboardShown();

    void onKeyboardHidden();

    void finishTalk();
}
