/*
 * Creates the presenter through the getInstance_ factories, and init_ sets its inherited fields:
 * the notification manager from the context, the shared app instance, the preference and
 * connectivity helpers, and the model. Each call builds a fresh instance.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.PasswordChangeModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PasswordChangePresenterImpl_
    extends PasswordChangePresenterImpl
{

    private Context context_;
    /**
     * Forwarded to the model; it stays null with the one-argument factory.
     */
    private Object rootFragment_;

    private PasswordChangePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private PasswordChangePresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PasswordChangePresenterImpl_ getInstance_(Context context) {
        return new PasswordChangePresenterImpl_(context);
    }

    public static PasswordChangePresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new PasswordChangePresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = PasswordChangeModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Takes a new context and reruns init_, so every dependency, the model included, is obtained
     * again; rootFragment_ is unchanged.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
