/*
 * Subclass of PictureCropPresenterImpl that fills in its inherited service fields from a Context.
 * The static getInstance_ factories call a private constructor, which stores the context and then
 * runs init_. Each getInstance_ call returns a new object rather than a shared one.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PictureCropPresenterImpl_ extends PictureCropPresenterImpl {

    private Context context_;
    private Object rootFragment_;

    private PictureCropPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private PictureCropPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PictureCropPresenterImpl_ getInstance_(Context context) {
        return new PictureCropPresenterImpl_(context);
    }

    public static PictureCropPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new PictureCropPresenterImpl_(context, rootFragment);
    }

    /**
     * Resolves the notification manager, the app instance and the preference and connectivity
     * helpers from the stored context. rebind calls it again, so these fields follow the new
     * context.
     */
    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
