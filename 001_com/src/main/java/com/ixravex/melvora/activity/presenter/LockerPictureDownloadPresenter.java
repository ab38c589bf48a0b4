/*
 * Presenter contract for LockerPictureDownloadView, with an adapter pair plus per-item move and
 * save callbacks and scroll deltas.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.LockerPictureDownloadAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerPictureDownloadAdapterView;
import com.ixravex.melvora.activity.view.LockerPictureDownloadView;
import com.ixravex.melvora.model.locker.LockerPictureDownload;

public interface LockerPictureDownloadPresenter extends BasePresenter<LockerPictureDownloadView> {
    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(LockerPictureDownloadAdapterView adapterView, LockerPictureDownloadAdapterModel adapterModel);

    void onMoveClick(LockerPictureDownload item);

    void onSaveClick(LockerPictureDownload item);

    /**
     * Receives horizontal and vertical scroll deltas as ints.
     */
    void onScroll(int dx, int dy);
}
