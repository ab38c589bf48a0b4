/*
 * Requests the member ranking for the member id stored in preferences under "memberId". The reply
 * is passed through ApiService.transformer and reaches callers as a Flowable of Optional
 * member-ranking responses.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.response.TalkMemberRankingResponse;

import io.reactivex.Flowable;

public class TalkMemberRankingModel extends BaseModel {

    /**
     * The only parameter sent is member_id. prefUtil and app must already be set by the subclass's
     * init_.
     */
    public Flowable<Optional<TalkMemberRankingResponse>> memberRanking() {
        String params = new RequestParamsBuilder(app)
                .put("member_id", prefUtil.getString("memberId"))
                .build();

        return apiService.getClient().memberRanking(params)
                .compose(ApiService.transformer());
    }
}
