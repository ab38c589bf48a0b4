/*
 * Runs the older main screen: onViewReady fills the grid with a lock-screen item and a config item
 * and starts loading banners, and item clicks open the matching settings screen. attachView and
 * setAdapters must come before onViewReady, which uses the adapters at once and the view when
 * banners arrive. detachView disposes the banner load and drops the view, and handleIntent
 * forwards an embedded screen intent.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ConfigLockScreenActivity_;
import com.ixravex.melvora.activity.ConfigSettingsActivity_;
import com.ixravex.melvora.activity.adapter.model.MainAdapterModel;
import com.ixravex.melvora.activity.adapter.view.MainAdapterView;
import com.ixravex.melvora.activity.b.MainPresenter;
import com.ixravex.melvora.activity.c.MainView;
import com.ixravex.melvora.activity.model.MainModel_;
import com.ixravex.melvora.model.MainItem;
import com.ixravex.melvora.util.IntentUtil;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the older main screen: its grid holds the lock-screen settings and the settings
 * of the older version, and the banners come from the main API.
 */
public class AppStateHelper implements MainPresenter {

    private final Context context;
    private MainView view;
    private MainAdapterModel adapterModel;
    private MainAdapterView adapterView;
    /**
     * Holds the banner subscription so detachView can dispose it.
     */
    private Disposable bannerLoad;

    private AppStateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppStateHelper getInstance(Context context) {
        return new AppStateHelper(context);
    }

    @Override
    public void attachView(MainView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (bannerLoad != null) {
            bannerLoad.dispose();
        }
        view = null;
    }

    @Override
    public void setAdapters(MainAdapterModel model, MainAdapterView view) {
        // onViewReady needs both adapters and throws if they are not set by then.
        this.adapterModel = model;
        this.adapterView = view;
    }

    /**
     * An intent that carries another screen's intent under "moveTo" opens that screen.
     */
    @Override
    public void handleIntent(Intent intent) {
        // A null intent, a missing extra or a call while no view is attached does nothing.
        Intent moveTo = intent == null ? null : (Intent) intent.getParcelableExtra("moveTo");
        if (moveTo != null && view != null) {
            view.startActivity(moveTo);
        }
    }

    @Override
    public void onViewReady() {
        List<MainItem> items = new ArrayList<>();
        items.add(item(MainItem.TYPE_LOCKSCREEN, R.string.main_lockscreen));
        items.add(item(MainItem.TYPE_CONFIG, R.string.main_config));
        adapterModel.setItems(items);
        adapterView.notifyDataSetChanged();

        // The result reaches the view only when it holds a value and a view is still attached;
        // errors are only logged.
        bannerLoad = MainModel_.getInstance_(context).mainBanners()
                .subscribe(banners -> banners.ifPresent(b -> {
                    if (view != null) {
                        view.showBanners(b);
                    }
                }), LogUtil::print);
    }

    private MainItem item(int type, int name) {
        MainItem item = new MainItem();
        item.setItemType(type);
        item.setName(context.getString(name));
        return item;
    }

    /**
     * Types other than the two grid items fall through the switch and do nothing.
     */
    @Override
    public void onItemClick(MainItem item) {
        switch (item.getItemType()) {
            case MainItem.TYPE_LOCKSCREEN:
                view.startActivity(ConfigLockScreenActivity_.createIntentBuilder(context).get());
                break;
            case MainItem.TYPE_CONFIG:
                view.startActivity(ConfigSettingsActivity_.intent(context).get());
                break;
        }
    }

    /**
     * Opens the market and finishes this screen.
     */
    @Override
    public void onUpdateConfirm() {
        view.startActivity(IntentUtil.getMelvoraMarketIntent());
        view.finish();
    }

    /**
     * Declining the update changes nothing; the screen stays open.
     */
    @Override
    public void onUpdateLater() {
    }
}
