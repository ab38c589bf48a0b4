/*
 * Requests an InsufficientPointResponse from the client's chobo call and passes the stream through
 * ApiService.transformer.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.response.InsufficientPointResponse;

import io.reactivex.Flowable;

public class PointInsufficientModel extends BaseModel {

    public Flowable<Optional<InsufficientPointResponse>> data() {
        return apiService.getClient().chobo()
                .compose(ApiService.transformer());
    }
}
