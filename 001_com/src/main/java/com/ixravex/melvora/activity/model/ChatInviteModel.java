/*
 * Sends one invite request that carries a room id and a member id under room_id and member_id. It
 * returns the transformed client result, typed only as Optional<Object>.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

public class ChatInviteModel extends BaseModel {

    public Flowable<Optional<Object>> inviteRandomToChatRoom(String roomId, String memberId) {
        String params = new RequestParamsBuilder(app)
                .put("room_id", roomId)
                .put("member_id", memberId)
                .build();
        return apiService.getClient().inviteRandomToChatRoom(params).compose(ApiService.transformer());
    }
}
