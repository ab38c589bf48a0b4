/*
 * Requests user ranking data for the member id stored in preferences under "memberId". The reply
 * goes through ApiService.transformer and is returned as a Flowable of Optional UserRanking.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.talk.UserRanking;

import io.reactivex.Flowable;

public class TalkUserRankingModel extends BaseModel {

    /**
     * The parameter string has the same shape as in the group and member ranking models; only the
     * client endpoint differs.
     */
    public Flowable<Optional<UserRanking>> userRaning() {
        String params = new RequestParamsBuilder(app)
                .put("member_id", prefUtil.getString("memberId"))
                .build();

        return apiService.getClient().userRanking(params)
                .compose(ApiService.transformer());
    }
}
