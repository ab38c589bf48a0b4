/*
 * Concrete subclass of ItemShopPresenterImpl that fills its inherited fields from a Context. Each
 * getInstance_ call returns a new instance holding the context and the optional root fragment.
 * init_ fetches the notification service, the application instance, the preference and
 * connectivity helpers and the shop model. The model receives the root fragment, which is null
 * with the one-argument factory. rebind replaces the context and repeats every lookup while
 * keeping the root fragment.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ItemShopModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ItemShopPresenterImpl_ extends ItemShopPresenterImpl {
    private Context context_;
    private Object rootFragment_;

    private ItemShopPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ItemShopPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ItemShopPresenterImpl_ getInstance_(Context context) {
        return new ItemShopPresenterImpl_(context);
    }

    public static ItemShopPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ItemShopPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ItemShopModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
