/*
 * Presenter contract for LockerButtonSelectView: an adapter pair and a boolean extra, plus
 * confirm, back, delete with a confirm dialog, select-all, add, item, button result and
 * hide-button toggle callbacks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.LockerButtonSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerButtonSelectAdapterView;
import com.ixravex.melvora.activity.view.LockerButtonSelectView;
import com.ixravex.melvora.model.locker.LockerButton;

public interface LockerButtonSelectPresenter extends BasePresenter<LockerButtonSelectView> {
    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(LockerButtonSelectAdapterView adapterView, LockerButtonSelectAdapterModel adapterModel);

    void onConfirmClick();

    void onBackPressed();

    void onDeleteClick();

    void onDeleteDialogConfirmClick();

    void onSelectAllClick();

    void onAddClick();

    void onItemClick(LockerButton item);

    /**
     * The button result is reported only as an int count.
     */
    void onButtonResult(int counted);

    /**
     * Carries the switch state as a boolean.
     */
    void onHideButtonOnOff(boolean isChecked);

    /**
     * A single boolean extra, with the parameter named extra.
     */
    void setExtra(boolean extra);
}
