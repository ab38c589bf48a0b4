/*
 * Subclass of PictureFilePresenterImpl that supplies its dependencies. The getInstance_ factories
 * call private constructors that save the context, plus an optional root fragment, and then run
 * init_, so each instance is wired before it is returned.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.PictureFileModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PictureFilePresenterImpl_ extends PictureFilePresenterImpl {

    private Context context_;
    private Object rootFragment_;

    private PictureFilePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private PictureFilePresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PictureFilePresenterImpl_ getInstance_(Context context) {
        return new PictureFilePresenterImpl_(context);
    }

    public static PictureFilePresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new PictureFilePresenterImpl_(context, rootFragment);
    }

    /**
     * Looks up the notification service and helpers from the stored context, and creates the
     * PictureFileModel with the same context and root fragment. rebind runs this again after
     * swapping the context.
     */
    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = PictureFileModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
