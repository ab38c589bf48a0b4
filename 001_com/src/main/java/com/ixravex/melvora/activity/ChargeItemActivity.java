/*
 * Charge item list screen. init wires this view, the adapter and item clicks to the presenter, and
 * sets up a vertical list before it calls presenter.onInit.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChargeItemAdapter;
import com.ixravex.melvora.activity.presenter.ChargeItemPresenter;
import com.ixravex.melvora.activity.view.ChargeItemView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_charge_items)
public class ChargeItemActivity extends BaseActivity implements ChargeItemView {
    @Bean
    ChargeItemPresenter presenter;
    @Bean
    ChargeItemAdapter adapter;

    @ViewById
    RecyclerView itemList;
    @ViewById
    View loading;

    @AfterViews
    void init() {
        presenter.setView(this);
        // The same adapter fills both adapter roles the presenter asks for.
        presenter.setAdapter(adapter, adapter);

        adapter.setOnItemClickListener(presenter::onItemClick);

        itemList.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        itemList.setAdapter(adapter);

        // Called last, so the presenter's first updates reach a ready list.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class recycles this screen's views.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
