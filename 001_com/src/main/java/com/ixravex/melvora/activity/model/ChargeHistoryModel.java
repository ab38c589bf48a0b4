/*
 * Fetches one page of charge history from the API client, narrowed by a month value and a search
 * type.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.charge.ChargeHistory;
import com.ixravex.melvora.model.response.ListResponse;

import io.reactivex.Flowable;

public class ChargeHistoryModel extends BaseModel {
    public Flowable<Optional<ListResponse<ChargeHistory>>> histories(int page, String type, String date) {
        // The parameter names differ from the request keys: date is sent as month and type as
        // search_type, together with page.
        String params = new RequestParamsBuilder(app)
                .put("page", page)
                .put("month", date)
                .put("search_type", type)
                .build();
        return apiService.getClient().chargeHistories(params).compose(ApiService.transformer());
    }
}
