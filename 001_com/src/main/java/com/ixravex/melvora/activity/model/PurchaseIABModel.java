/*
 * Sends a purchase payload to the server for verification. The payload is placed under the data
 * key of the built params string, and the response stream goes through ApiService.transformer.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

public class PurchaseIABModel extends BaseModel {

    public Flowable<Optional<Object>> verifyPurchase(String data) {
        String params = new RequestParamsBuilder(app)
                .put("data", data)
                .build();
        return apiService.getClient().verifyPurchase(params)
                .compose(ApiService.transformer());
    }

}
