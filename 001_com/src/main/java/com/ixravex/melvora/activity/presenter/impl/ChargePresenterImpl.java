/*
 * Drives the charge screen: on init it titles the toolbar and fetches banners once, and on every
 * start it refreshes the user's nickname and point balance. The click handlers only open other
 * screens through the view. Each request is registered with addDisposable, and its errors go to
 * onApiFail.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.view.View;

import com.annimon.stream.Optional;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChargeFreeItemActivity_;
import com.ixravex.melvora.activity.ChargeHistoryActivity_;
import com.ixravex.melvora.activity.ChargeItemActivity_;
import com.ixravex.melvora.activity.CouponActivity_;
import com.ixravex.melvora.activity.model.ChargeModel;
import com.ixravex.melvora.activity.presenter.ChargePresenter;
import com.ixravex.melvora.activity.view.ChargeView;
import com.ixravex.melvora.model.response.ChargeBannerResponse;

import org.androidannotations.annotations.Bean;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;

public class ChargePresenterImpl extends BasePresenterImpl<ChargeView> implements ChargePresenter {

    @Bean ChargeModel model;

    /**
     * Holds the last point request so that a new start can drop it before subscribing again, which
     * keeps one point refresh at a time.
     */
    private Disposable pointDisposable;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.main_charge);

        loadBanners();
    }

    @Override
    public void onStart() {
        loadPoint();
    }

    @Override
    public void onChargeLayoutClick() {
        view.startActivity(ChargeItemActivity_.intent(app).get());
    }

    @Override
    public void onFreeChargeLayoutClick() {
        view.startActivity(ChargeFreeItemActivity_.intent(app).get());
    }

    @Override
    public void onHistoryClick() {
        view.startActivity(ChargeHistoryActivity_.intent(app).get());
    }

    @Override
    public void onInquireClick() {
        view.startInquireActivity();
    }

    @Override
    public void onCouponClick() {
        view.startActivity(CouponActivity_.intent(app).get());
    }

    private void loadBanners() {
        view.setLoadingVisibility(View.VISIBLE);
        // The loading indicator is hidden after either success or error, and banners reach the
        // view only when the response and its banner value are present.
        addDisposable(model.banners()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(o -> o.map(ChargeBannerResponse::getBanner).ifPresent(view::setBanners), this::onApiFail));
    }

    private void loadPoint() {
        Optional.ofNullable(pointDisposable).ifPresent(Disposable::dispose);

        // The emitted value itself is unused: nickname and point are read from
        // BaseApp.getMyInfo(), and nothing is shown when that is null.
        addDisposable(pointDisposable = model.point()
                .subscribe(o -> Optional.ofNullable(BaseApp.getMyInfo()).ifPresent(it -> {
                    view.setNicknameText(it.getNickname());
                    // Formatted with the default locale's grouping, so 12345 shows as "12,345" in
                    // an English locale.
                    view.setPointText(NumberFormat.getInstance().format(it.getPoint()));
                }), this::onApiFail));
    }

}
