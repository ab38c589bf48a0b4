/*
 * Presenter contract for the charge history screen, bound to ChargeHistoryView, taking an adapter
 * pair, type and date click events, dialog selections and scroll deltas.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.ChargeHistoryAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeHistoryAdapterView;
import com.ixravex.melvora.activity.view.ChargeHistoryView;

public interface ChargeHistoryPresenter extends BasePresenter<ChargeHistoryView> {
    /**
     * Takes the list adapter's view and model halves together.
     */
    void setAdapter(ChargeHistoryAdapterView adapterView, ChargeHistoryAdapterModel adapterModel);

    void onTypeClick();

    void onDateClick();

    /**
     * Dialog choices arrive as an int index, not as the chosen value.
     */
    void onTypeDialogItemClick(int selectedIndex);

    void onDateDialogItemClick(int selectedIndex);

    /**
     * Receives horizontal and vertical scroll deltas as ints.
     */
    void onScrolled(int dx, int dy);
}
