/*
 * Generated subclass that fills NewsAndTipPresenterImpl's injected fields from a Context. One
 * factory takes only a context and the other also takes a root fragment, which is handed to the
 * model. rebind reruns init_ with a new context to rebuild all dependencies.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.NewsAndTipModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class NewsAndTipPresenterImpl_
        extends NewsAndTipPresenterImpl {

    private Context context_;
    private Object rootFragment_;

    private NewsAndTipPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private NewsAndTipPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static NewsAndTipPresenterImpl_ getInstance_(Context context) {
        return new NewsAndTipPresenterImpl_(context);
    }

    public static NewsAndTipPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new NewsAndTipPresenterImpl_(context, rootFragment);
    }

    /**
     * Must finish before onInit, since the presenter calls model and view helpers without null
     * checks.
     */
    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = NewsAndTipModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Keeps the root fragment given at construction; only the context changes.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
