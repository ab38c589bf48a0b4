/*
 * Turns chat push on or off with a single request and returns the transformed client result.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

public class ChatConfigModel extends BaseModel {

    public Flowable<Optional<Object>> onOffChatPush(boolean isOn) {
        // The boolean goes out as an integer under is_push, 1 when isOn is true and 0 when it is
        // false.
        String params = new RequestParamsBuilder(app)
                .put("is_push", isOn ? 1 : 0)
                .build();
        return apiService.getClient().onOffChatPush(params).compose(ApiService.transformer());
    }
}
