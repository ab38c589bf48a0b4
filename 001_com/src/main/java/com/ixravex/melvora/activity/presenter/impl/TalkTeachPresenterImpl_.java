/*
 * Builds TalkTeachPresenterImpl with its collaborators. The static getInstance_ factories create
 * an instance and store the context and an optional root fragment. init_ then fills the inherited
 * notification manager, app, preference, connectivity and model fields. rebind swaps in a new
 * context and reruns init_.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.TalkTeachModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkTeachPresenterImpl_ extends TalkTeachPresenterImpl {
    private Context context_;

    private TalkTeachPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private TalkTeachPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkTeachPresenterImpl_ getInstance_(Context context) {
        return new TalkTeachPresenterImpl_(context);
    }

    public static TalkTeachPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new TalkTeachPresenterImpl_(context, rootFragment);
    }

    /**
     * Stays null when the one-argument factory is used; init_ passes it to the model factory.
     */
    private Object rootFragment_;

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = TalkTeachModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Keeps the earlier root fragment but rebuilds every collaborator from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
