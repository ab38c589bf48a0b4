/*
 * Declares a store screen presenter: attachView takes the view and a flag for arriving from a fan
 * letter, plus lifecycle, refresh, point-change and button-click callbacks and onDestroy.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.FanLetterStoreView;

public interface FanLetterStorePresenter {

    void attachView(FanLetterStoreView view, boolean fromFanLetter);

    void onViewCreated();

    void onStart();

    void onRefresh();

    void onPointChanged();

    void onChargeClick();

    void onHistoryClick();

    void onFreeChargeClick();

    void onInquireClick();

    void onIdolSelectClick();

    void onCouponRegisterClick();

    void onDestroy();
}
