/*
 * Creates the description presenter with its dependencies filled in. Each getInstance_ builds a
 * new instance whose constructor stores the context, and optionally a root fragment, and calls
 * init_. init_ fills the inherited fields and the model from that context, and rebind replaces the
 * context and runs init_ again.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.TalkDescriptionModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkDescriptionPresenterImpl_
    extends TalkDescriptionPresenterImpl
{

    private Context context_;
    /**
     * Null when the one-argument getInstance_ is used; only passed on to the model factory.
     */
    private Object rootFragment_;

    private TalkDescriptionPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private TalkDescriptionPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkDescriptionPresenterImpl_ getInstance_(Context context) {
        return new TalkDescriptionPresenterImpl_(context);
    }

    public static TalkDescriptionPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new TalkDescriptionPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        // The model is rebuilt on every init_ call, so rebind also replaces it.
        model = TalkDescriptionModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Keeps the earlier rootFragment_ while rebuilding every dependency from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
