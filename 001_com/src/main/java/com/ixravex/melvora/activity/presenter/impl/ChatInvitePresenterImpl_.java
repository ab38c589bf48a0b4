/*
 * Constructs ChatInvitePresenterImpl via getInstance_ and assigns the inherited dependencies, plus
 * the ChatInviteModel used for the invite request, from the given context.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ChatInviteModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatInvitePresenterImpl_
    extends ChatInvitePresenterImpl
{

    private Context context_;
    /**
     * Null for single-argument creation, and forwarded unchanged to ChatInviteModel_.
     */
    private Object rootFragment_;

    private ChatInvitePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatInvitePresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatInvitePresenterImpl_ getInstance_(Context context) {
        return new ChatInvitePresenterImpl_(context);
    }

    public static ChatInvitePresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChatInvitePresenterImpl_(context, rootFragment);
    }

    /**
     * Both constructors and rebind route through here, so the dependencies always come from the
     * current context_.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ChatInviteModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Replaces the context and wires the dependencies again; the stored room and the isLoading
     * flag are left alone.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
