/*
 * Builds ChatListPresenterImpl instances with their dependencies filled in. Each factory method
 * stores the context, plus an optional root fragment, and runs init_, which looks up the
 * notification service, the app singleton, the preference and connectivity helpers, and the chat
 * list model.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ChatListModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatListPresenterImpl_
        extends ChatListPresenterImpl
{

    private Context context_;

    private Object rootFragment_;

    private ChatListPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatListPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatListPresenterImpl_ getInstance_(Context context) {
        return new ChatListPresenterImpl_(context);
    }

    public static ChatListPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChatListPresenterImpl_(context, rootFragment);
    }

    /**
     * The model is created with rootFragment_, which stays null when the one-argument factory was
     * used.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ChatListModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Swaps the context and reruns init_, so every dependency is fetched again from the new
     * context, while rootFragment_ is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
