/*
 * Lists shop items in a vertical RecyclerView and asks for confirmation before a purchase. The
 * presenter is given this view and the adapter before onInit and drives the list, loading and
 * empty views through them. Item clicks go to the presenter, and showPurchaseDialog turns a
 * confirmed choice into a call back to it.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemShopAdapter;
import com.ixravex.melvora.activity.presenter.ItemShopPresenter;
import com.ixravex.melvora.activity.view.ItemShopView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.model.ShopItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.a_item_shop)
public class ItemShopActivity extends BaseActivity implements ItemShopView {

    @Bean(ItemShopPresenter.class) ItemShopPresenter presenter;

    @Bean ItemShopAdapter adapter;

    @ViewById(R.id.item_list) RecyclerView itemList;
    @ViewById(R.id.loading) View loading;
    @ViewById(R.id.empty) View emptyLayout;

    @AfterViews
    void init() {
        presenter.setView(this);
        // The same adapter object fills both parameters, so it serves both roles the presenter
        // takes.
        presenter.setAdapter(adapter, adapter);

        adapter.setOnItemClickListener(presenter::onItemClick);
        // The list is vertical and not reversed, so items run from top to bottom.
        itemList.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        itemList.setAdapter(adapter);

        // This is called last, after the adapter and the click listener are wired up.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setEmptyLayoutVisibility(int visibility) {
        emptyLayout.setVisibility(visibility);
    }

    @Override
    public void showPurchaseDialog(ShopItem item) {
        // The confirm lambda captures the item, so the presenter receives the same item the dialog
        // was opened for. Cancel has no listener, so nothing reaches the presenter.
        new MelvoraDialog(this)
                .setTitle1(item.getName())
                .setMessage(R.string.shop_purchase_dialog_message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onPurchaseDialogConfirmClick(item))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
