/*
 * Builds TalkPresenterImpl with its dependencies filled from a Context. Both factories store the
 * context and an optional root fragment, then call init_, which sets the inherited service, helper
 * and model fields. rebind swaps in a new context and runs the same setup again, so every field is
 * rebuilt against it.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.TalkModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkPresenterImpl_
    extends TalkPresenterImpl
{

    private Context context_;
    private Object rootFragment_;

    private TalkPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private TalkPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkPresenterImpl_ getInstance_(Context context) {
        return new TalkPresenterImpl_(context);
    }

    public static TalkPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new TalkPresenterImpl_(context, rootFragment);
    }

    /**
     * Both constructors and rebind go through this method, so a field added to the presenter only
     * needs to be wired here once.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        clipboardManager = ((ClipboardManager) context_.getSystemService(Context.CLIPBOARD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        // The root fragment is null when the one-argument factory was used.
        model = TalkModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
