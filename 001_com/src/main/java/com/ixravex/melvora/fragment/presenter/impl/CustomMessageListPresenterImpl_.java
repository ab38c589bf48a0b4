/*
 * Creates a CustomMessageListPresenterImpl with its dependency fields filled from a Context: the
 * notification service, the app instance, the preference and connectivity helpers, and the list
 * model. Every factory call returns a new instance, and both constructors run init_ before
 * returning.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.CustomMessageListModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class CustomMessageListPresenterImpl_
    extends CustomMessageListPresenterImpl
{

    private Context context_;
    private Object rootFragment_;

    private CustomMessageListPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private CustomMessageListPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CustomMessageListPresenterImpl_ getInstance_(Context context) {
        return new CustomMessageListPresenterImpl_(context);
    }

    public static CustomMessageListPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new CustomMessageListPresenterImpl_(context, rootFragment);
    }

    /**
     * With the one-argument factory, rootFragment_ stays null, and the model is built with null as
     * its root fragment.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = CustomMessageListModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Swaps the context and re-runs init_, so every dependency, model included, is reassigned.
     * The previous model is destroyed first. rootFragment_ is kept.
     */
    public void rebind(Context context) {
        // Destroying comes first because init_ overwrites the model field, after which this class
        // holds no reference to the old model.
        model.onDestroy();
        context_ = context;
        init_();
    }

}
