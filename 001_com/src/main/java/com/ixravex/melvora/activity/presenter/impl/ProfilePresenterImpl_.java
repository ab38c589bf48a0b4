/*
 * Subclass of ProfilePresenterImpl that supplies the app, prefUtil and model fields the profile
 * logic reads. Each getInstance_ call returns a new instance built from a Context, plus a root
 * fragment if one is given, through init_.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ProfileModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ProfilePresenterImpl_ extends ProfilePresenterImpl {

    private Context context_;
    private Object rootFragment_;

    private ProfilePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ProfilePresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ProfilePresenterImpl_ getInstance_(Context context) {
        return new ProfilePresenterImpl_(context);
    }

    public static ProfilePresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ProfilePresenterImpl_(context, rootFragment);
    }

    /**
     * Runs in both constructors and again from rebind. After rebind, the helpers and a fresh
     * ProfileModel are bound to the new context.
     */
    private void init_() {
        notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ProfileModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
