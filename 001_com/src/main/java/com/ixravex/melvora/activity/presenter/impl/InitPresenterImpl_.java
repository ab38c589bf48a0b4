/*
 * Concrete subclass of InitPresenterImpl that fills its inherited fields from a Context. Each
 * getInstance_ call makes a new instance, keeps the context and the optional root fragment, and
 * runs init_. init_ looks up the notification service, the application instance, the preference
 * and connectivity helpers and the init model. The model receives the root fragment, which is null
 * with the one-argument factory. rebind replaces the context and redoes every lookup while keeping
 * the root fragment.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.InitModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class InitPresenterImpl_ extends InitPresenterImpl {
    private Context context_;
    private Object rootFragment_;

    private InitPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private InitPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static InitPresenterImpl_ getInstance_(Context context) {
        return new InitPresenterImpl_(context);
    }

    public static InitPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new InitPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = InitModel_.getInstance_(context_, rootFragment_);

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
