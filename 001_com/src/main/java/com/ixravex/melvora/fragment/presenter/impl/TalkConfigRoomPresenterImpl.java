/*
 * Presenter for the chat room settings list. onInit subscribes to the model's room stream and
 * refreshes the adapter on each emission. Taps open the room's chat, long taps offer deletion
 * except for the main room, and confirmed deletions go to the model. setAdapter must be called
 * before rooms are emitted, since loadRooms uses the adapter fields.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.TalkRoomCreateActivity_;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.adapter.model.TalkConfigRoomAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkConfigRoomAdapterView;
import com.ixravex.melvora.fragment.model.TalkConfigRoomModel;
import com.ixravex.melvora.fragment.presenter.TalkConfigRoomPresenter;
import com.ixravex.melvora.fragment.view.TalkConfigRoomView;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.LogUtil;

import io.realm.RealmResults;

public class TalkConfigRoomPresenterImpl extends BasePresenterImpl<TalkConfigRoomView> implements TalkConfigRoomPresenter {

    TalkConfigRoomModel model;

    private TalkConfigRoomAdapterView adapterView;
    private TalkConfigRoomAdapterModel adapterModel;

    @Override
    public void onInit() {
        loadRooms();
    }

    @Override
    public void setAdapter(TalkConfigRoomAdapterView view, TalkConfigRoomAdapterModel model) {
        this.adapterView = view;
        this.adapterModel = model;
    }

    @Override
    public void onDestroy() {
        // The model is released before the superclass's onDestroy runs.
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(TalkRoom room) {
        view.startActivity(TalkActivity_.intent(app).memberId(room.getMemberId()).get());
    }

    @Override
    public void onItemLongClick(TalkRoom room) {
        if (room.isMain()) {
            view.showCannotDeleteDialog();
        } else {
            view.showDeleteDialog(room);
        }
    }

    @Override
    public void onAddClick() {
        view.startActivity(TalkRoomCreateActivity_.intent(app).get());
    }

    @Override
    public void onDeleteDialogConfirmClick(TalkRoom room) {
        model.deleteRoom(room);
    }

    private void loadRooms() {
        addDisposable(model.rooms()
                .subscribe(talkRooms -> {
                    // Items are set only while the adapter does not hold RealmResults; once it
                    // does, that live result updates itself, and each later emission just triggers
                    // a redraw. Stream errors are only logged.
                    if (!(adapterModel.getItems() instanceof RealmResults)) {
                        adapterModel.setItems(talkRooms);
                    }
                    adapterView.notifyDataSetChanged();
                }, LogUtil::print));
    }
}
