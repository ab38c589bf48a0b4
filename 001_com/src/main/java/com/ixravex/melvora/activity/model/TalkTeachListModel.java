/*
 * Reads a talk room from Realm, and calls the server to page through a member's taught entries and
 * to delete them. There is no Realm field here: getTalkRoom() opens and closes its own instance on
 * each call. Because of that, nothing needs closing when the model is done.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.response.ListResponse;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.model.talk.TalkTeach;

import io.reactivex.Flowable;
import io.realm.Realm;

public class TalkTeachListModel extends BaseModel {

    public TalkRoom getTalkRoom(String memberId) {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the room so it stays readable after the close below; the result
        // is null when no room has this memberId.
        TalkRoom room = Optional.ofNullable(realm
                .where(TalkRoom.class)
                .equalTo("memberId", memberId)
                .findFirst())
                .map(realm::copyFromRealm)
                .orElse(null);
        realm.close();

        return room;
    }

    public Flowable<Optional<ListResponse<TalkTeach>>> teachList(String memberId, int page) {
        String params = new RequestParamsBuilder(app)
                .put("member_id", memberId)
                .put("page", page)
                .build();
        return apiService.getClient()
                .teachList(params)
                .compose(ApiService.transformer());
    }

    /**
     * The whole ids string is sent as a single "id" value; the caller decides its format.
     */
    public Flowable<Optional<Object>> delete(String ids) {
        String params = new RequestParamsBuilder(app)
                .put("id", ids)
                .build();
        return apiService.getClient()
                .deleteTeachList(params)
                .compose(ApiService.transformer());
    }
}
