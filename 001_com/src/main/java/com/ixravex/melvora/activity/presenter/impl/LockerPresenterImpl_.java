/*
 * Wires the presenter's dependencies. Each factory stores the context and an optional root
 * fragment, then init_ assigns the notification manager, app, preference and connectivity helpers,
 * and the model. rebind swaps in a new context and runs init_ again, keeping the root fragment.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.LockerModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerPresenterImpl_
    extends LockerPresenterImpl
{


    private Context context_;
    private Object rootFragment_;

    private LockerPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private LockerPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerPresenterImpl_ getInstance_(Context context) {
        return new LockerPresenterImpl_(context);
    }

    public static LockerPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new LockerPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        // rootFragment_ is null when the presenter is built with the one-argument factory.
        model = LockerModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
