/*
 * Presenter contract for TalkConfigRoomView: the fragment passes its adapter view and model first;
 * then TalkRoom clicks and long clicks, an add click and a delete confirmed in a dialog reach the
 * presenter.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.adapter.model.TalkConfigRoomAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkConfigRoomAdapterView;
import com.ixravex.melvora.fragment.view.TalkConfigRoomView;
import com.ixravex.melvora.model.talk.TalkRoom;

public interface TalkConfigRoomPresenter extends BasePresenter<TalkConfigRoomView> {

    void setAdapter(TalkConfigRoomAdapterView view, TalkConfigRoomAdapterModel model);

    void onItemClick(TalkRoom room);

    void onItemLongClick(TalkRoom room);

    void onAddClick();

    void onDeleteDialogConfirmClick(TalkRoom room);
}
