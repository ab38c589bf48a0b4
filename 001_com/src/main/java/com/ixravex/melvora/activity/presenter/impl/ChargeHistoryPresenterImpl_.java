/*
 * Builds the history presenter and fills in the fields its base classes leave empty. Each
 * getInstance_ call creates a new object and runs init_. init_ resolves the notification service
 * from the supplied Context, the application singleton, the preference and connectivity helpers
 * and the model, passing the optional root fragment through to the model. rebind repeats all of
 * this against a new Context.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ChargeHistoryModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChargeHistoryPresenterImpl_ extends ChargeHistoryPresenterImpl {
    private Context context_;
    /**
     * Null unless the two-argument factory is used, and is passed to the model without any check.
     */
    private Object rootFragment_;

    private ChargeHistoryPresenterImpl_(Context context) {
        super();
        context_ = context;
        init_();
    }

    private ChargeHistoryPresenterImpl_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChargeHistoryPresenterImpl_ getInstance_(Context context) {
        return new ChargeHistoryPresenterImpl_( context);
    }

    public static ChargeHistoryPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChargeHistoryPresenterImpl_( context, rootFragment);
    }

    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_( context_);
        connectivityUtil = ConnectivityUtil_.getInstance_( context_);
        model = ChargeHistoryModel_.getInstance_( context_, rootFragment_);
    }

    /**
     * Swaps the Context and reruns init_, so every helper and the model are looked up again, while
     * rootFragment_ is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
