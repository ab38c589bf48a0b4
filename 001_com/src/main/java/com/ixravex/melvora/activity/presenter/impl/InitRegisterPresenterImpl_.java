/*
 * Concrete subclass of InitRegisterPresenterImpl that fills its inherited fields from a Context.
 * Each getInstance_ call builds a new instance, stores the context and the optional root fragment,
 * and runs init_. init_ fetches the notification service, the application instance, the preference
 * and connectivity helpers, the register model and the API service that onInit reads the country
 * code from. rebind swaps the context and redoes all of these lookups.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.InitRegisterModel_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class InitRegisterPresenterImpl_ extends InitRegisterPresenterImpl {
    private Context context_;
    private Object rootFragment_;

    private InitRegisterPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private InitRegisterPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static InitRegisterPresenterImpl_ getInstance_(Context context) {
        return new InitRegisterPresenterImpl_(context);
    }

    public static InitRegisterPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new InitRegisterPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        // The root fragment is passed on to the model. It is null when the one-argument factory
        // was used.
        model = InitRegisterModel_.getInstance_(context_, rootFragment_);
        apiService = ApiService_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
