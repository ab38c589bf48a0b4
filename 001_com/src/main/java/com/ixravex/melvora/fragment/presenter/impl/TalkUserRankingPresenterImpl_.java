/*
 * Builds a TalkUserRankingPresenterImpl with its dependencies already in place. Both factory
 * methods call a private constructor, which stores the context and optional root fragment and then
 * runs init_. init_ fills the inherited notification manager, app, preference, connectivity and
 * model fields. rebind replaces the context and fills them again.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.TalkUserRankingModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkUserRankingPresenterImpl_
    extends TalkUserRankingPresenterImpl
{

    private Context context_;
    /**
     * Left null by the one-argument factory and forwarded unchanged to the user ranking model
     * factory.
     */
    private Object rootFragment_;

    private TalkUserRankingPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private TalkUserRankingPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkUserRankingPresenterImpl_ getInstance_(Context context) {
        return new TalkUserRankingPresenterImpl_(context);
    }

    public static TalkUserRankingPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new TalkUserRankingPresenterImpl_(context, rootFragment);
    }

    /**
     * Each dependency is taken from context_, so the context must be set before this call.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = TalkUserRankingModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Re-runs init_ so every dependency, including a new model, is tied to the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
