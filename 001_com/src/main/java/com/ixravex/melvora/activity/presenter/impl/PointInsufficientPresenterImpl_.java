/*
 * Subclass of PointInsufficientPresenterImpl that fills its service fields and model from a
 * Context. Both getInstance_ factories return a new instance whose constructor saves the context,
 * and the root fragment if given, before calling init_.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.PointInsufficientModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PointInsufficientPresenterImpl_ extends PointInsufficientPresenterImpl {

    private Context context_;
    private Object rootFragment_;

    private PointInsufficientPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private PointInsufficientPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PointInsufficientPresenterImpl_ getInstance_(Context context) {
        return new PointInsufficientPresenterImpl_(context);
    }

    public static PointInsufficientPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new PointInsufficientPresenterImpl_(context, rootFragment);
    }

    /**
     * Creates the PointInsufficientModel from the same context and root fragment; the fragment is
     * null with the one-argument factory. rebind swaps the context and rebuilds every field set
     * here, including the model.
     */
    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = PointInsufficientModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
