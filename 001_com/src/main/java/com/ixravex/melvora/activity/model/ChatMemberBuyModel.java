/*
 * Wraps four chat-slot endpoints as Flowables: listing slot products, the daily check, fetching an
 * invite URL and buying a slot. Each call goes through apiService.getClient() and then
 * ApiService.transformer(). The two calls that send parameters build them with
 * RequestParamsBuilder over app.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.chat.SlotBuy;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ChatMemberBuyModel extends BaseModel {

    /**
     * 채티멤버 상품 리스트
     */
    public Flowable<Optional<HashMap<String, SlotBuy>>> chatSlotList() {
        return apiService.getClient().chatSlotList()
                .compose(ApiService.transformer());
    }

    /**
     * 출석 체크.
     */
    public Flowable<Optional<Object>> dailyCheck() {

        // The service value is fixed to roleplay for every check.
        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("service", "roleplay");

        return apiService.getClient().dailyCheck(builder.build())
                .compose(ApiService.transformer());
    }

    /**
     * 초대 URL.
     */
    public Flowable<Optional<HashMap<String, String>>> inviteUrl() {

        // The scheme sent is fixed, so callers cannot ask for a URL with another scheme.
        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("scheme", "melvora://roleplay");

        return apiService.getClient().inviteUrl(builder.build())
                .compose(ApiService.transformer());
    }

    /**
     * 채팅방 슬롯을 구매
     */
    public Flowable<Optional<Object>> buySlot() {
        return apiService.getClient().buyChatSlot()
                .compose(ApiService.transformer());
    }
}
