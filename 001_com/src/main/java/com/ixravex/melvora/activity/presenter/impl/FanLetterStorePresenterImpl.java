/*
 * `attachView` must run before `onViewCreated`, which sets every icon, shows or hides idol select,
 * draws the user and loads the banners. `onStart` and `onPointChanged` only redraw nickname and
 * points from `BaseApp.getMyInfo()`; `onRefresh` also reloads banners. Each button opens a screen
 * through `view.startActivity`. `onDestroy` cancels the "store" request and nulls `view`, which is
 * why the banner callbacks check `view` before touching it.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.CouponRegisterActivity_;
import com.ixravex.melvora.activity.FanLetterFreeChargeActivity_;
import com.ixravex.melvora.activity.FanLetterIdolChangeActivity_;
import com.ixravex.melvora.activity.presenter.FanLetterStorePresenter;
import com.ixravex.melvora.activity.view.FanLetterStoreView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.fanletter.FanLetterStoreBanner;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.model.response.FanLetterStoreResponse;

import java.util.ArrayList;

/**
 * Fills the store from the signed-in user (nickname, points) and its banners
 * ("billing/store"). The charge and history buttons open the older charge screens.
 */
public class FanLetterStorePresenterImpl implements FanLetterStorePresenter {

    /**
     * These two screens are opened by class name through `Intent.setClassName` with this app's
     * package. The names must match the activity classes exactly, and a rename is not caught when
     * compiling.
     */
    private static final String CHARGE = "com.ixravex.melvora.activity.FanLetterChargeActivity_";
    private static final String HISTORY = "com.ixravex.melvora.activity.FanLetterChargeHistoryActivity_";

    private final Context context;
    private final ApiClient apiClient;
    private FanLetterStoreView view;
    /**
     * Set in `attachView`; it decides whether the idol select button is shown.
     */
    private boolean fromFanLetter;

    FanLetterStorePresenterImpl(Context context) {
        // Only the application context is kept, so the presenter holds no reference to the
        // screen's context.
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
    }

    @Override
    public void attachView(FanLetterStoreView view, boolean fromFanLetter) {
        this.view = view;
        this.fromFanLetter = fromFanLetter;
    }

    @Override
    public void onViewCreated() {
        view.setPointHandImage(R.drawable.fanletter_store_point_hand);
        view.setPointImage(R.drawable.fanletter_store_point);
        view.setChargeIcon(R.drawable.fanletter_store_charge);
        view.setHistoryIcon(R.drawable.fanletter_store_history);
        view.setFreeChargeIcon(R.drawable.fanletter_store_free);
        view.setInquireIcon(R.drawable.fanletter_store_inquire);
        view.setIdolSelectIcon(R.drawable.fanletter_store_idol);
        view.setCouponRegisterIcon(R.drawable.fanletter_store_coupon);
        // The idol select button shows only when the store was opened from the fan letter flow.
        view.setIdolSelectVisibility(fromFanLetter ? View.VISIBLE : View.GONE);
        showUser();
        loadBanners();
    }

    @Override
    public void onStart() {
        showUser();
    }

    @Override
    public void onRefresh() {
        showUser();
        loadBanners();
    }

    @Override
    public void onPointChanged() {
        showUser();
    }

    /**
     * Does nothing when no user is signed in, so the previous nickname and points stay on screen.
     */
    private void showUser() {
        User user = BaseApp.getMyInfo();
        if (user != null) {
            view.setNickname(user.getNickname());
            // Points are shown as a plain decimal string, e.g. 1200 becomes "1200".
            view.setPointText(String.valueOf(user.getPoint()));
        }
    }

    private void loadBanners() {
        // Shown here and hidden in `onFinish`, which also ends a pull-to-refresh started by
        // `onRefresh`.
        view.setProgressVisibility(View.VISIBLE);
        // No parameters are sent; the tag "store" is the one `onDestroy` cancels.
        apiClient.request("billing", "store", null, new ApiCallback<FanLetterStoreResponse>(context, "store",
                new TypeReference<ApiResponse<FanLetterStoreResponse>>() {
                }) {
            @Override
            protected void onSuccess(ApiResponse<FanLetterStoreResponse> response) {
                // Missing data or a missing banner list leaves the banners already shown.
                if (view != null && response.getData() != null && response.getData().getBanner() != null) {
                    view.setBanners(response.getData().getBanner());
                }
            }

            @Override
            protected void onError(Throwable error) {
                if (view != null) {
                    // On failure the banner list is emptied before the error is shown.
                    view.setBanners(new ArrayList<FanLetterStoreBanner>());
                }
                showError(view, error);
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.setProgressVisibility(View.GONE);
                    view.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onChargeClick() {
        view.startActivity(new Intent().setClassName(context, CHARGE));
    }

    @Override
    public void onHistoryClick() {
        view.startActivity(new Intent().setClassName(context, HISTORY));
    }

    @Override
    public void onFreeChargeClick() {
        view.startActivity(FanLetterFreeChargeActivity_.intentBuilder(context).get());
    }

    /**
     * Opens a mail app with the inquiry subject; the user chooses the address.
     */
    @Override
    public void onInquireClick() {
        view.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.fanletter_store_inquire)));
    }

    @Override
    public void onIdolSelectClick() {
        view.startActivity(FanLetterIdolChangeActivity_.intentBuilder(context).get());
    }

    @Override
    public void onCouponRegisterClick() {
        view.startActivity(CouponRegisterActivity_.intentBuilder(context).get());
    }

    @Override
    public void onDestroy() {
        // The request is cancelled by its tag before `view` is nulled; any callback arriving later
        // sees null and skips its view updates.
        apiClient.cancel("store");
        view = null;
    }
}
