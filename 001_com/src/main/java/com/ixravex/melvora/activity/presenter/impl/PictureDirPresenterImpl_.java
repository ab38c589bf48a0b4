/*
 * Subclass of PictureDirPresenterImpl that wires its dependencies from a Context. Each
 * getInstance_ call builds a new object whose constructor stores the context, and a root fragment
 * if one is given, then runs init_.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.PictureDirModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PictureDirPresenterImpl_ extends PictureDirPresenterImpl {

    private Context context_;
    private Object rootFragment_;

    private PictureDirPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private PictureDirPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PictureDirPresenterImpl_ getInstance_(Context context) {
        return new PictureDirPresenterImpl_(context);
    }

    public static PictureDirPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new PictureDirPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        // The model gets the same context and root fragment; with the one-argument factory,
        // rootFragment_ is still null here. rebind reruns init_, so a new model object replaces
        // the old one.
        model = PictureDirModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
