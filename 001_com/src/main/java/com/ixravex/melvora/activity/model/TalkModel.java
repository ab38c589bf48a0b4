/*
 * Keeps one talk room's messages in Realm and calls the server for replies, orders and reports.
 * init() opens the Realm instance that room() queries and every write method uses, and onDestroy()
 * closes it. So init() must run before any other call, and nothing may be called after
 * onDestroy(). Each message write runs in its own transaction and changes the managed object in
 * place, so callers must pass objects that come from this same instance.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TalkModel extends BaseModel {

    private Realm realm;

    void init() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // realm stays null when init() never ran, and then nothing is closed.
        Optional.ofNullable(realm)
                .ifPresent(Realm::close);
    }

    public Flowable<RealmResults<TalkRoom>> room(String memberId) {
        // findAllAsync first emits results that are still loading; the filter drops that emission
        // so subscribers only ever see loaded rows.
        return realm.where(TalkRoom.class)
                .equalTo("memberId", memberId)
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded);
    }

    public Flowable<Optional<ArrayList<String>>> orders() {
        return apiService.getClient()
                .orders()
                .compose(ApiService.transformer());
    }

    public void insertMessage(TalkRoom room, TalkMessage message) {
        realm.executeTransaction(mRealm -> {
            // copyToRealm makes a managed copy of the detached message, and that copy, not the
            // argument, is what joins the room's list.
            room.getMessages().add(mRealm.copyToRealm(message));
        });
    }

    public void deleteMessage(TalkMessage message) {
        realm.executeTransaction(mRealm -> {
            message.deleteFromRealm();
        });
    }

    public Flowable<Optional<List<TalkMessage>>> sendMessage(TalkRoom room, String message) {
        // The room's stored language is used as an index into the talk_room_laguage_code array; an
        // index outside the array throws before any request is sent.
        String params = new RequestParamsBuilder(app)
                .put("msg", message)
                .put("lang3", app.getResources().getStringArray(R.array.talk_room_laguage_code)[room.getLanguage()])
                .put("idol_id", room.getIdolId())
                .put("member_id", room.getMemberId())
                .build();
        return apiService.getClient()
                .sendTalk(params)
                .compose(ApiService.transformer());
    }

    public void setMessageFail(TalkMessage message) {
        realm.executeTransaction(mRealm -> {
            // The three status setters differ only in the code they store: 2 here, 1 in
            // setMessageSended and 3 in setMessageSending.
            message.setStatus(2);
        });
    }

    public void setMessageSended(TalkMessage message) {
        realm.executeTransaction(mRealm -> {
            message.setStatus(1);
        });
    }

    public void setMessageSending(TalkMessage message) {
        realm.executeTransaction(mRealm -> {
            message.setStatus(3);
        });
    }

    public Flowable<Optional<Object>> reportMessage(TalkMessage message) {
        // Only the message's talk_id goes to the server; the local message is left unchanged.
        String params = new RequestParamsBuilder(app)
                .put("talk_id", message.getTalkId())
                .build();
        return apiService.getClient()
                .reportTalk(params)
                .compose(ApiService.transformer());
    }
}
