/*
 * Fetches one page of notices from the API as a Flowable of an optional ListResponse of Notice.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.Notice;
import com.ixravex.melvora.model.response.ListResponse;

import io.reactivex.Flowable;

public class NewsAndTipModel extends BaseModel {

    public Flowable<Optional<ListResponse<Notice>>> notices(int page) {
        // The page number is sent as a string under the page key, inside the params string built
        // by RequestParamsBuilder.
        String params = new RequestParamsBuilder(app)
                .put("page", String.valueOf(page))
                .build();
        return apiService.getClient().notices(params)
                .compose(ApiService.transformer());
    }

}
