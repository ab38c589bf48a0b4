/*
 * Creates the web purchase presenter with its dependencies filled in. Each getInstance_ builds a
 * new instance whose constructor stores the context, and optionally a root fragment, and calls
 * init_. init_ fills the inherited fields, including the ApiService that supplies the page
 * headers, and rebind replaces the context and runs init_ again.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.PurchaseWebModel_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PurchaseWebPresenterImpl_
    extends PurchaseWebPresenterImpl
{

    private Context context_;
    /**
     * Null when the one-argument getInstance_ is used; only passed on to the model factory.
     */
    private Object rootFragment_;

    private PurchaseWebPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private PurchaseWebPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PurchaseWebPresenterImpl_ getInstance_(Context context) {
        return new PurchaseWebPresenterImpl_(context);
    }

    public static PurchaseWebPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new PurchaseWebPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = PurchaseWebModel_.getInstance_(context_, rootFragment_);
        // Supplies the country, language, time zone and carrier header values used in loadScript.
        apiService = ApiService_.getInstance_(context_);
    }

    /**
     * Rebuilds every dependency from the new context but keeps the earlier rootFragment_.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
