/*
 * Adapter-model contract for MainItem rows that also accepts a separate list of MainBanner entries
 * through setBanners.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.model.MainItem;

import java.util.List;

public interface MainAdapterModel extends BaseAdapterModel<MainItem> {

    void setBanners(List<MainBanner> banners);
}
