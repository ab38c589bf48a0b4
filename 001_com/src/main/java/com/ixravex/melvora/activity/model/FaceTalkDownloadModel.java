/*
 * Lists downloadable face-talk videos page by page from the server, stores a chosen one in the
 * matching TalkRoom in Realm, and reports a finished download back by video id. The network calls
 * go from RequestParamsBuilder to getClient() and then ApiService.transformer(); save works only
 * on the local Realm.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.facetalk.FaceTalkDownload;
import com.ixravex.melvora.model.response.ListResponse;
import com.ixravex.melvora.model.talk.TalkRoom;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.realm.Realm;

public class FaceTalkDownloadModel extends BaseModel {

    public Flowable<Optional<ListResponse<FaceTalkDownload>>> videos(String memberId, int page) {

        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("member_id", memberId)
                .put("page", page);

        return apiService.getClient().faceTalks(builder.build())
                .compose(ApiService.transformer());
    }

    public Completable save(String memberId, FaceTalkDownload item) {
        // Opens its own default Realm inside the action, because a Realm instance is tied to the
        // thread that opens it and this runs on whichever thread subscribes. If no room has that
        // memberId, nothing is written.
        return Completable.fromAction(() -> {
            Realm realm = Realm.getDefaultInstance();
            Optional.ofNullable(realm.where(TalkRoom.class).equalTo("memberId", memberId).findFirst())
                    .ifPresent(talkRoom -> realm.executeTransaction(realm1 -> talkRoom.getFaceTalks().add(item.createFaceTalk())));
            realm.close();
        });
    }

    public Flowable<Optional<Object>> callback(String videoId) {
        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("video_id", videoId);
        return apiService.getClient().callbackFaceTalkDownload(builder.build())
                .compose(ApiService.transformer());
    }
}
