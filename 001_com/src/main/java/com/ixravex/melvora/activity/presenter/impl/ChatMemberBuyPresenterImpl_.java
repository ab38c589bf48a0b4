/*
 * Produces ChatMemberBuyPresenterImpl objects ready for use. The factory methods record the
 * context, with or without a root fragment, and call init_, which looks up the notification and
 * clipboard services, the app instance, the preference and connectivity helpers, and the slot
 * purchase model.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ChatMemberBuyModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatMemberBuyPresenterImpl_
        extends ChatMemberBuyPresenterImpl
{

    private Context context_;

    private Object rootFragment_;

    private ChatMemberBuyPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatMemberBuyPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatMemberBuyPresenterImpl_ getInstance_(Context context) {
        return new ChatMemberBuyPresenterImpl_(context);
    }

    public static ChatMemberBuyPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChatMemberBuyPresenterImpl_(context, rootFragment);
    }

    /**
     * The clipboard lookup here is what makes invite's copy step work; without it clipboardManager
     * would stay null.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        clipboardManager = ((ClipboardManager) context_.getSystemService(Context.CLIPBOARD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ChatMemberBuyModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Points the presenter at a new context and reruns init_, so both system services and the
     * helpers are looked up again; rootFragment_ is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
