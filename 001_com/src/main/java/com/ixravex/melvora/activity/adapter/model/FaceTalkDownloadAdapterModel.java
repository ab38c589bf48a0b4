/*
 * Adapter-model contract for FaceTalkDownload rows that also takes an int footer visibility
 * through setFooterVisibility.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.facetalk.FaceTalkDownload;

public interface FaceTalkDownloadAdapterModel extends BaseAdapterModel<FaceTalkDownload> {

    void setFooterVisibility(int visibility);
}
