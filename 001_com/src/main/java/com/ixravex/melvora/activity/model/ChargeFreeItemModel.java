/*
 * Requests one page of free charge items from the API client, sending the page number as the only
 * request parameter.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.charge.ChargeFreeItem;
import com.ixravex.melvora.model.response.ListResponse;

import io.reactivex.Flowable;

public class ChargeFreeItemModel extends BaseModel {

    public Flowable<Optional<ListResponse<ChargeFreeItem>>> items(int page) {
        String params = new RequestParamsBuilder(app)
                .put("page", page)
                .build();
        // Each call builds a new request, and the client result goes through
        // ApiService.transformer() before the caller subscribes to the Optional-wrapped list.
        return apiService.getClient().chargeFreeItems(params).compose(ApiService.transformer());
    }
}
