/*
 * Builds a TalkMemberRankingPresenterImpl with its dependencies already in place. Both factory
 * methods call a private constructor, which stores the context and optional root fragment and then
 * runs init_. init_ fills the inherited notification manager, app, preference, connectivity and
 * model fields. rebind replaces the context and repeats the fill.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.TalkMemberRankingModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkMemberRankingPresenterImpl_
    extends TalkMemberRankingPresenterImpl
{

    private Context context_;
    /**
     * Null when the one-argument factory is used; it is passed unchanged into the member ranking
     * model factory.
     */
    private Object rootFragment_;

    private TalkMemberRankingPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private TalkMemberRankingPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkMemberRankingPresenterImpl_ getInstance_(Context context) {
        return new TalkMemberRankingPresenterImpl_(context);
    }

    public static TalkMemberRankingPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new TalkMemberRankingPresenterImpl_(context, rootFragment);
    }

    /**
     * Reads context_ for each dependency, so the context must be assigned before this call.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = TalkMemberRankingModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Rebuilds all dependencies from the new context, including a new model, so no field keeps the
     * old context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
