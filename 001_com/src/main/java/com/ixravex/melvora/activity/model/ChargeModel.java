/*
 * Exposes two parameterless client calls, one for charge banners and one for points. Each call
 * goes through ApiService.transformer(), and the point result is typed only as Optional<Object>.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.response.ChargeBannerResponse;

import io.reactivex.Flowable;

public class ChargeModel extends BaseModel {

    public Flowable<Optional<ChargeBannerResponse>> banners() {
        return apiService.getClient().chargeBanners().compose(ApiService.transformer());
    }

    public Flowable<Optional<Object>> point() {
        return apiService.getClient().point().compose(ApiService.transformer());
    }
}
