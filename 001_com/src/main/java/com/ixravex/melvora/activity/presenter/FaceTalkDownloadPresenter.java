/*
 * Presenter contract for FaceTalkDownloadView, taking an adapter pair and a String extra, with
 * play, save and scroll callbacks per item.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.FaceTalkDownloadAdapterModel;
import com.ixravex.melvora.activity.adapter.view.FaceTalkDownloadAdapterView;
import com.ixravex.melvora.activity.view.FaceTalkDownloadView;
import com.ixravex.melvora.model.facetalk.FaceTalkDownload;

public interface FaceTalkDownloadPresenter extends BasePresenter<FaceTalkDownloadView> {
    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(FaceTalkDownloadAdapterView adapterView, FaceTalkDownloadAdapterModel adapterModel);

    void onPlayClick(FaceTalkDownload item);

    void onSaveClick(FaceTalkDownload item);

    /**
     * Receives horizontal and vertical scroll deltas; the method is named onScroll here, not
     * onScrolled.
     */
    void onScroll(int dx, int dy);

    /**
     * A single String extra.
     */
    void setExtra(String extra);
}
