/*
 * Creates ChatPresenterImpl instances and fills their injected fields from a Context: the
 * notification and clipboard services, the app instance, the preference and connectivity helpers
 * and the chat model. Each getInstance_ call builds a new object, and init_ runs from both
 * constructors.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.ChatModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatPresenterImpl_
    extends ChatPresenterImpl
{

    private Context context_;
    /**
     * Passed on to the chat model factory in init_. It stays null when the one-argument
     * constructor is used, and rebind leaves it unchanged.
     */
    private Object rootFragment_;

    private ChatPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatPresenterImpl_ getInstance_(Context context) {
        return new ChatPresenterImpl_(context);
    }

    public static ChatPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChatPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        clipboardManager = ((ClipboardManager) context_.getSystemService(Context.CLIPBOARD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = ChatModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Swaps in a new context and reruns init_, so every injected field, including the model, is
     * replaced with objects obtained from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
