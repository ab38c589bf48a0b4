/*
 * Looks up a member's talk room in Realm to get its name and language, and sends teach and
 * recommendation requests to the server. Each lookup opens its own Realm instance and closes it
 * before returning. The values handed back are therefore plain strings and ints, never managed
 * objects, and no cleanup call is needed.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.talk.TalkRoom;

import io.reactivex.Flowable;
import io.realm.Realm;

import java.util.HashMap;

public class TalkTeachModel extends BaseModel {

    public String getMemberName(String memberId) {
        Realm realm = Realm.getDefaultInstance();
        // The name is read while the Realm is still open; "" is returned when no room matches.
        String name = Optional.ofNullable(realm
                .where(TalkRoom.class)
                .equalTo("memberId", memberId)
                .findFirst())
                .map(TalkRoom::getName)
                .orElse("");
        realm.close();

        return name;
    }

    public Flowable<Optional<HashMap<String, String>>> recommendMessage(String memberId) {
        String params = new RequestParamsBuilder(app)
                .put("member_id", memberId)
                .build();
        return apiService.getClient()
                .recommendMessage(params)
                .compose(ApiService.transformer());
    }

    public Flowable<Optional<Object>> teach(String memberId, String userMessage, String talkBotMessage, int myName) {
        int language;
        Realm realm = Realm.getDefaultInstance();
        // Falls back to index 0 of the language code array when the member has no room.
        language = Optional.ofNullable(realm
                .where(TalkRoom.class)
                .equalTo("memberId", memberId)
                .findFirst())
                .map(TalkRoom::getLanguage)
                .orElse(0);
        realm.close();

        // language must be a valid index into talk_room_laguage_code, or the array access throws
        // before the request is sent.
        String params = new RequestParamsBuilder(app)
                .put("lang3", app.getResources().getStringArray(R.array.talk_room_laguage_code)[language])
                .put("member_id", memberId)
                .put("request_msg", userMessage)
                .put("response_msg", talkBotMessage)
                .put("myname", myName)
                .build();
        return apiService.getClient()
                .teach(params)
                .compose(ApiService.transformer());
    }
}
