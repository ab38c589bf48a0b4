/*
 * Fetches the whole charge item list in one request with no page or other parameters, passing it
 * through ApiService.transformer() as an Optional list.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.charge.ChargeItem;

import io.reactivex.Flowable;

import java.util.List;

public class ChargeItemModel extends BaseModel {

    public Flowable<Optional<List<ChargeItem>>> items() {
        return apiService.getClient().chargeItems().compose(ApiService.transformer());
    }
}
