/*
 * Builds the idol picker presenter through the getInstance_ factories and fills the inherited
 * dependencies in init_: the notification manager, app, preference and connectivity helpers, and
 * an IdolSelectModel bound to the same context and root fragment. rebind swaps the context and
 * runs init_ again, replacing every one of these, the model included.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.IdolSelectModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class IdolSelectPresenterImpl_
    extends IdolSelectPresenterImpl
{

    private Context context_;
    /**
     * Stays null when the one-argument factory is used, and is then passed as null to the model.
     */
    private Object rootFragment_;

    private IdolSelectPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private IdolSelectPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static IdolSelectPresenterImpl_ getInstance_(Context context) {
        return new IdolSelectPresenterImpl_(context);
    }

    public static IdolSelectPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new IdolSelectPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = IdolSelectModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Keeps the current root fragment and rebuilds every dependency, including the model, from the
     * new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
