/*
 * Presenter contract for ChargeView, adding an onStart hook beside the base lifecycle and five
 * argument-free click callbacks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.ChargeView;

public interface ChargePresenter extends BasePresenter<ChargeView> {
    void onStart();

    void onChargeLayoutClick();

    void onFreeChargeLayoutClick();

    void onHistoryClick();

    void onInquireClick();

    void onCouponClick();
}
