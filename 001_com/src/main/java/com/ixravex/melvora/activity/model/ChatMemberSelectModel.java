/*
 * Fetches the chat slot list from the API client and passes it through ApiService.transformer() as
 * an Optional-wrapped ChatSlotResponse stream.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.chat.ChatSlotResponse;

import io.reactivex.Flowable;

public class ChatMemberSelectModel extends BaseModel {
    public Flowable<Optional<ChatSlotResponse>> chatMembers() {
        return apiService.getClient().chatMembers().compose(ApiService.transformer());
    }

}
