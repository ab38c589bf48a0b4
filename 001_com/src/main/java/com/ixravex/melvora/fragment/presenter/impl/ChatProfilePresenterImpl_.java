/*
 * Builds a ChatProfilePresenterImpl with its collaborators filled in. Each getInstance_ call makes
 * a new instance, and init_ sets the notification manager, app, prefs, connectivity helper and
 * model from the context. The optional root fragment only goes on to ChatProfileModel_'s factory.
 * rebind swaps the context and runs init_ again, replacing every collaborator, the model included.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.ChatProfileModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatProfilePresenterImpl_
    extends ChatProfilePresenterImpl
{

    private Context context_;
    /**
     * Null with the one-argument factory, and the model's factory then gets null too.
     */
    private Object rootFragment_;

    private ChatProfilePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatProfilePresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatProfilePresenterImpl_ getInstance_(Context context) {
        return new ChatProfilePresenterImpl_(context);
    }

    public static ChatProfilePresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChatProfilePresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ChatProfileModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
