/*
 * Fetches a string-to-string map from the client's wvFilters call, passed through
 * ApiService.transformer.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PurchaseWebModel extends BaseModel {

    public Flowable<Optional<HashMap<String, String>>> filters() {
        return apiService.getClient().wvFilters()
                .compose(ApiService.transformer());
    }

}
