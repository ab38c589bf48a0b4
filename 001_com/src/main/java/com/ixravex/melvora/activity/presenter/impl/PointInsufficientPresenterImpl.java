/*
 * Drives a screen that shows a title and description passed in through setExtra, then loads charge
 * data from the model into the view. Tapping a charge item opens the purchase screen with that
 * item, while a free item makes the view load its link. setExtra must come before onInit, or the
 * view receives null texts.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.view.View;

import com.ixravex.melvora.activity.PurchaseIABActivity_;
import com.ixravex.melvora.activity.model.PointInsufficientModel;
import com.ixravex.melvora.activity.presenter.PointInsufficientPresenter;
import com.ixravex.melvora.activity.view.PointInsufficientView;
import com.ixravex.melvora.model.charge.ChargeFreeItem;
import com.ixravex.melvora.model.charge.ChargeItem;
import com.ixravex.melvora.util.LogUtil;

public class PointInsufficientPresenterImpl
        extends BasePresenterImpl<PointInsufficientView>
        implements PointInsufficientPresenter {

    PointInsufficientModel model;

    private String title;
    private String des;

    @Override
    public void onInit() {
        view.setTitleText(title);
        view.setDesText(des);

        loadData();
    }

    @Override
    public void setExtra(String title, String des) {
        this.title = title;
        this.des = des;
    }

    @Override
    public void onChargeItemClick(ChargeItem item) {
        view.startActivity(PurchaseIABActivity_.intent(app)
                .item(item)
                .get());
    }

    @Override
    public void onChargeFreeItemClick(ChargeFreeItem item) {
        view.loadUrl(item.getLink());
    }

    public void loadData() {
        view.setLoadingVisibility(View.VISIBLE);
        // The spinner hides after success or failure. An empty Optional leaves the view unchanged.
        // On error the view shows its failure state and the error is logged, rather than being
        // passed to onApiFail.
        addDisposable(model.data()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(chargeItem -> chargeItem.ifPresent(item -> view.setData(item)), e -> {
                    view.setFail();
                    LogUtil.print(e);
                }));
    }

}
