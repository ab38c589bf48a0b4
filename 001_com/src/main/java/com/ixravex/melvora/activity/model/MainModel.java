/*
 * Exposes the main screen's banners, items, events and a string-to-string config map as API calls,
 * each passed through ApiService.transformer so callers receive a Flowable of Optional values and
 * handle subscription and threading themselves.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.model.MainEvent;
import com.ixravex.melvora.model.MainItem;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class MainModel
        extends BaseModel {

    public Flowable<Optional<List<MainBanner>>> mainBanners() {
        return apiService.getClient().mainBanners().compose(ApiService.transformer());
    }

    public Flowable<Optional<List<MainItem>>> mainItems() {
        return apiService.getClient().mainItems().compose(ApiService.transformer());
    }

    public Flowable<Optional<List<MainEvent>>> mainEvents() {
        return apiService.getClient().mainEvents().compose(ApiService.transformer());
    }

    public Flowable<Optional<HashMap<String, String>>> config() {
        return apiService.getClient().config().compose(ApiService.transformer());
    }
}
