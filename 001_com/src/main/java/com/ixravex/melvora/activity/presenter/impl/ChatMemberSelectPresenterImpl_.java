/*
 * Supplies ChatMemberSelectPresenterImpl instances with dependencies attached. Each factory method
 * saves the given context and optional root fragment and calls init_, which fetches the
 * notification service, the app instance, the preference and connectivity helpers, and the member
 * select model.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ChatMemberSelectModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatMemberSelectPresenterImpl_
        extends ChatMemberSelectPresenterImpl
{

    private Context context_;

    private Object rootFragment_;

    private ChatMemberSelectPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatMemberSelectPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatMemberSelectPresenterImpl_ getInstance_(Context context) {
        return new ChatMemberSelectPresenterImpl_(context);
    }

    public static ChatMemberSelectPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChatMemberSelectPresenterImpl_(context, rootFragment);
    }

    /**
     * Every dependency is assigned here rather than in the parent class, so a presenter built any
     * other way would have a null model.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ChatMemberSelectModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Switches to another context and runs init_ again, so all helpers and the model are recreated
     * from it with the same root fragment.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
