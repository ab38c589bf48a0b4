/*
 * Fetches instruction messages for the main talk room and stores them in Realm. The Realm instance
 * is opened by init and closed by onDestroy. instructions builds its request from the room whose
 * isMain is true, and insertInstructions writes a greeting plus the given messages into that same
 * room in one transaction. Both methods read realm, so init must run before either is called.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

import io.reactivex.Flowable;
import io.realm.Realm;

import java.util.List;

public class TalkDescriptionModel extends BaseModel {

    private Realm realm;

    void init() {
        // Opens the default Realm that both the query and the insert use.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even when init never opened a Realm.
        Optional.ofNullable(realm)
                .ifPresent(Realm::close);
    }

    public Flowable<Optional<List<TalkMessage>>> instructions() {
        // When no main room exists, params becomes an empty string and the request is still sent.
        // lang3 is the talk_room_laguage_code entry at index room.getLanguage(), so that value
        // must be a valid index into the array. The msg value is always "hi".
        String params = Optional.ofNullable(realm.where(TalkRoom.class).equalTo("isMain", true).findFirst())
                .map(room -> new RequestParamsBuilder(app)
                        .put("idol_id", room.getIdolId())
                        .put("msg", "hi")
                        .put("member_id", room.getMemberId())
                        .put("lang3", app.getResources().getStringArray(R.array.talk_room_laguage_code)[room.getLanguage()])
                        .build())
                .orElse("");
        return apiService.getClient().instructions(params)
                .compose(ApiService.transformer());
    }

    public void insertInstructions(List<TalkMessage> messages) {
        Optional.ofNullable(realm.where(TalkRoom.class).equalTo("isMain", true).findFirst())
                .ifPresent(room -> realm.executeTransaction(realm -> {
                    // The greeting is appended before the fetched messages, so it comes first in
                    // the room's list. The room name fills both format arguments of the string
                    // resource.
                    TalkMessage msg = realm.createObject(TalkMessage.class);
                    msg.setMessage(app.getString(R.string.talk_instruction_first, room.getName(), room.getName()));
                    msg.setStatus(1);
                    msg.setTimestamp(System.currentTimeMillis());
                    msg.setType(1);
                    room.getMessages().add(msg);

                    // Every given message gets the current time just before being copied, so its
                    // timestamp is equal to or later than the greeting's.
                    Stream.ofNullable(messages)
                            .forEach(it -> {
                                it.setTimestamp(System.currentTimeMillis());
                            });
                    // copyToRealmOrUpdate inserts new objects or updates existing ones by primary
                    // key, and the managed copies it returns are what get appended to the room.
                    room.getMessages().addAll(realm.copyToRealmOrUpdate(messages));
                }));
    }

}
