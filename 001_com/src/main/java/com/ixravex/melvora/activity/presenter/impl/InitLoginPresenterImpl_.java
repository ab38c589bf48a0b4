/*
 * Concrete subclass of InitLoginPresenterImpl that fills in its inherited fields from a Context.
 * Each getInstance_ call builds a new presenter, keeps the context and the optional root fragment,
 * and runs init_. init_ looks up the notification service, the application instance, the
 * preference and connectivity helpers, the login model and the API service. rebind swaps in a new
 * context and repeats every lookup, keeping the same root fragment.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.InitLoginModel_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class InitLoginPresenterImpl_ extends InitLoginPresenterImpl {
    private Context context_;
    private Object rootFragment_;

    private InitLoginPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private InitLoginPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static InitLoginPresenterImpl_ getInstance_(Context context) {
        return new InitLoginPresenterImpl_(context);
    }

    public static InitLoginPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new InitLoginPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        // The model receives the same root fragment. With the one-argument factory that value is
        // null.
        model = InitLoginModel_.getInstance_(context_, rootFragment_);


        apiService = ApiService_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
