/*
 * Presenter contract for CustomMessageAddView: a CustomMessage is handed in through setExtra, week
 * and hour clicks arrive as resource ids or all/AM/PM choices, and confirm carries the typed
 * message.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.CustomMessageAddView;
import com.ixravex.melvora.model.message.CustomMessage;

public interface CustomMessageAddPresenter extends BasePresenter<CustomMessageAddView> {
    void setExtra(CustomMessage customMessage);

    void onWeekClick(int resId);

    void onHourClick(int resId);

    void onHourAllClick();

    void onHourAmClick();

    void onHourPmClick();

    void onConfirmClick(String message);
}
