/*
 * Declares the contract for the conversation screen's presenter. The view hands it the launch
 * values and an adapter pair, then forwards each scroll, click, long click, send, dialog choice,
 * back press and keyboard event to it. Message events carry the TalkMessage involved, while dialog
 * item events carry only the chosen position.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.TalkAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkAdapterView;
import com.ixravex.melvora.activity.view.TalkView;
import com.ixravex.melvora.model.talk.TalkMessage;

import java.util.List;

public interface TalkPresenter extends BasePresenter<TalkView> {

    /**
     * Receives the launch values: a server id, a dropped flag and an initial list of messages.
     */
    void setExtra(String serverId, boolean dropped, List<TalkMessage> messages);

    void setAdapter(TalkAdapterView adapterView, TalkAdapterModel adapterModel);

    /**
     * Takes both the first visible position and the total item count, so an implementation can
     * tell how near the list is to either end.
     */
    void onScrolled(int firstVisibleItemPosition, int totalItemCount);

    void onItemClick(TalkMessage item);

    void onStatusClick(TalkMessage item);

    void onConfigClick();

    void onActionClick();

    void onIconClick();

    void onSendClick(String message);

    void onLinkClick(TalkMessage item);

    void onImageClick(TalkMessage item);

    void onItemLongClick(TalkMessage item);

    void onMyMessageDialogItemClick(TalkMessage item, int position);

    void onComMessageDialogItemClick(TalkMessage item, int position);

    void onActionDialogItemClick(int position);

    void onOrderClick();

    void onOrderDialogItemClick(int position);

    void onBackPressed();

    void onKeyboardShown();
}
