/*
 * Requests the group ranking for the member whose id is stored in preferences under "memberId".
 * ApiService.transformer converts the reply into a Flowable of Optional group-ranking responses.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.response.TalkGroupRankingResponse;

import io.reactivex.Flowable;

public class TalkGroupRankingModel extends BaseModel {

    /**
     * The member id is read fresh from prefUtil on every call, so a change to the stored id
     * applies to the next request.
     */
    public Flowable<Optional<TalkGroupRankingResponse>> groupRanking() {
        String params = new RequestParamsBuilder(app)
                .put("member_id", prefUtil.getString("memberId"))
                .build();

        return apiService.getClient().groupRanking(params)
                .compose(ApiService.transformer());
    }
}
