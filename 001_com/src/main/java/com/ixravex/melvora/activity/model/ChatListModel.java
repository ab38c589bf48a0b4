/*
 * Wraps two chat list calls. One enters a room by sending a member id and a room id and yields the
 * ChatRoom. The other is a parameterless start check that yields CheckStart, and both go through
 * ApiService.transformer().
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.model.chat.CheckStart;

import io.reactivex.Flowable;

public class ChatListModel extends BaseModel {

    public Flowable<Optional<ChatRoom>> enterChatRoom(String memberId, String roomId) {
        // memberId is sent under the key slot_id, the same key ChatCreateModel uses when it
        // creates a room.
        String params = new RequestParamsBuilder(app)
                .put("slot_id", memberId)
                .put("room_id", roomId)
                .build();
        return apiService.getClient().enterChatRoom(params).compose(ApiService.transformer());
    }

    public Flowable<Optional<CheckStart>> checkChatStart() {
        return apiService.getClient().checkChatStart().compose(ApiService.transformer());
    }
}
