/*
 * Generated subclass that fills the presenter's injected fields from a Context. Both factories
 * build a fresh instance; the variant with a root fragment passes it to the MainModel. rebind
 * swaps the context and reruns init_, which rebuilds every dependency while keeping rootFragment_.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.MainModel_;
import com.ixravex.melvora.internal.MelvoraPushInfra_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class MainPresenterImpl_
        extends MainPresenterImpl {

    private Context context_;
    private Object rootFragment_;

    private MainPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private MainPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MainPresenterImpl_ getInstance_(Context context) {
        return new MainPresenterImpl_(context);
    }

    public static MainPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new MainPresenterImpl_(context, rootFragment);
    }

    /**
     * Must run before any presenter method, since the base class and MainPresenterImpl read these
     * fields without null checks.
     */
    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = MainModel_.getInstance_(context_, rootFragment_);
        pushInfra = MelvoraPushInfra_.getInstance_(context_);
    }

    /**
     * rootFragment_ is not reset here, so the model is rebuilt with the original fragment and the
     * new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
