/*
 * Builds a WhiteListDescriptionPresenterImpl with its dependencies already in place. Both factory
 * methods call a private constructor, which stores the context and optional root fragment and then
 * runs init_. init_ fills the inherited notification manager, app, preference, connectivity and
 * model fields. rebind replaces the context and rebuilds them all.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.WhiteListDescriptionModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class WhiteListDescriptionPresenterImpl_
    extends WhiteListDescriptionPresenterImpl
{

    private Context context_;
    /**
     * Stays null when the one-argument factory is used; init_ passes it to the model factory as
     * is.
     */
    private Object rootFragment_;

    private WhiteListDescriptionPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private WhiteListDescriptionPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static WhiteListDescriptionPresenterImpl_ getInstance_(Context context) {
        return new WhiteListDescriptionPresenterImpl_(context);
    }

    public static WhiteListDescriptionPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new WhiteListDescriptionPresenterImpl_(context, rootFragment);
    }

    /**
     * Uses context_ for each dependency, so the context must be assigned first.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = WhiteListDescriptionModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Rebuilds every dependency from the new context, including a fresh model, and leaves the
     * inherited isLoading flag as it is.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
