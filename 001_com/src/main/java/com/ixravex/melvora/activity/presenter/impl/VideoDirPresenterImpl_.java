/*
 * Builds a VideoDirPresenterImpl with its dependencies taken from a Context: each getInstance_
 * call creates a new instance, and init_ assigns the inherited notification manager, app, prefUtil
 * and connectivityUtil, plus the directory model. rebind swaps the Context and reruns init_, so
 * every dependency is fetched again while rootFragment_ is kept.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.VideoDirModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class VideoDirPresenterImpl_
    extends VideoDirPresenterImpl
{

    private Context context_;
    /**
     * Stays null with the one-argument factory; init_ passes it to the model's factory along with
     * the Context.
     */
    private Object rootFragment_;

    private VideoDirPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private VideoDirPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VideoDirPresenterImpl_ getInstance_(Context context) {
        return new VideoDirPresenterImpl_(context);
    }

    public static VideoDirPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new VideoDirPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = VideoDirModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
