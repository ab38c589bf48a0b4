/*
 * Builds the image viewer presenter through the getInstance_ factories and fills the inherited
 * dependencies in init_: the notification manager, app, and the preference and connectivity
 * helpers. rebind swaps the context and runs init_ again, replacing them all.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ImageShowPresenterImpl_
    extends ImageShowPresenterImpl
{

    private Context context_;
    /**
     * Stored by the two-argument factory but not read by init_.
     */
    private Object rootFragment_;

    private ImageShowPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ImageShowPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ImageShowPresenterImpl_ getInstance_(Context context) {
        return new ImageShowPresenterImpl_(context);
    }

    public static ImageShowPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ImageShowPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
    }

    /**
     * Keeps the stored root fragment and rebuilds only the context-based helpers.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
