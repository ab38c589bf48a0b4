/*
 * Reads the shop item list and sends the two purchase requests for a shop item. Every call goes
 * through getClient and ApiService's shared transformer and comes back as a Flowable of an
 * Optional.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.ShopItem;

import io.reactivex.Flowable;

import java.util.List;

public class ItemShopModel extends BaseModel {

    public Flowable<Optional<List<ShopItem>>> items() {
        return apiService.getClient().shopItems().compose(ApiService.transformer());
    }

    /**
     * Sends only the item id, packed by RequestParamsBuilder, to the purchaseAuth endpoint.
     */
    public Flowable<Optional<Object>> purchaseAuth(final String id) {
        final String param = new RequestParamsBuilder(app)
                .put("id", id)
                .build();
        return apiService.getClient().purchaseAuth(param).compose(ApiService.transformer());
    }

    /**
     * Builds the same one-field id parameter as purchaseAuth; the two methods differ only in the
     * endpoint they call.
     */
    public Flowable<Optional<Object>> purchase(String id) {
        final String param = new RequestParamsBuilder(app)
                .put("id", id)
                .build();
        return apiService.getClient().purchase(param).compose(ApiService.transformer());
    }

}
