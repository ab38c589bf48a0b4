/*
 * Presenter contract for LockerPictureSelectView. It takes an adapter pair and a boolean edit
 * extra, then confirm, back, delete with a confirm dialog, select-all, add and item callbacks. It
 * also has picture and download results, reported as counts, and a notification bar toggle.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.LockerPictureSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerPictureSelectAdapterView;
import com.ixravex.melvora.activity.view.LockerPictureSelectView;
import com.ixravex.melvora.model.locker.LockerPicture;

public interface LockerPictureSelectPresenter extends BasePresenter<LockerPictureSelectView> {
    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(LockerPictureSelectAdapterView adapterView, LockerPictureSelectAdapterModel adapterModel);

    void onConfirmClick();

    void onBackPressed();

    void onDeleteClick();

    void onDeleteDialogConfirmClick();

    void onSelectAllClick();

    void onAddClick();

    void onItemClick(LockerPicture item);

    /**
     * The picture result is reported only as an int count.
     */
    void onPictureResult(int counted);

    void onDownloadClick();

    /**
     * The download result is reported only as an int count.
     */
    void onDownloadResult(int counted);

    void onHideNotibarOnOff(boolean isChecked);

    /**
     * The boolean extra is named isEdit.
     */
    void setExtra(boolean isEdit);
}
