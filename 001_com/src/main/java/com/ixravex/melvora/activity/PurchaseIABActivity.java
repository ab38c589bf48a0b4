/*
 * Screen that passes itself and the chosen charge item to its presenter, and forwards returned
 * results and teardown to it.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.PurchaseIABPresenter;
import com.ixravex.melvora.activity.view.PurchaseIABView;
import com.ixravex.melvora.model.charge.ChargeItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Buys one charge item through Google Play; the presenter runs the billing flow and the server
 * check, and closes the screen when they end.
 */
@EActivity(R.layout.purchase_iab_activity)
public class PurchaseIABActivity extends BaseActivity implements PurchaseIABView {
    /**
     * Filled by PurchaseIABActivity_ in init_, before the superclass onCreate runs.
     */
    @Bean
    PurchaseIABPresenter presenter;

    @ViewById
    View loading;

    @Extra
    ChargeItem item;

    /**
     * Runs once the views are bound. The view and the item reach the presenter before onInit, so
     * onInit starts with both.
     */
    @AfterViews
    void init() {
        presenter.setView(this);
        presenter.setExtra(item);

        presenter.onInit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter after the base class handles it, so the presenter
        // sees the request codes it started.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy, while the activity still exists.
        presenter.onDestroy();
        super.onDestroy();
    }
}
