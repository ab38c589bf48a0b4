/*
 * Builds a ChatDescriptionPresenter2Impl with its collaborators filled in. Each getInstance_ call
 * makes a new instance, and init_ sets the notification manager, app, prefs, connectivity helper
 * and model from the given context. The optional root fragment is only passed on to the model's
 * factory. rebind swaps the context and runs init_ again, so every collaborator, the model
 * included, is replaced.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.ChatDescriptionModel2_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatDescriptionPresenter2Impl_
    extends ChatDescriptionPresenter2Impl
{

    private Context context_;
    /**
     * Null when the one-argument factory is used, and the model's factory then gets null too.
     */
    private Object rootFragment_;

    private ChatDescriptionPresenter2Impl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatDescriptionPresenter2Impl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatDescriptionPresenter2Impl_ getInstance_(Context context) {
        return new ChatDescriptionPresenter2Impl_(context);
    }

    public static ChatDescriptionPresenter2Impl_ getInstance_(Context context, Object rootFragment) {
        return new ChatDescriptionPresenter2Impl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ChatDescriptionModel2_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
