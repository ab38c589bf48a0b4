/*
 * Builds a TalkGroupRankingPresenterImpl with its dependencies already in place. Both factory
 * methods call a private constructor, which stores the context and optional root fragment and then
 * runs init_. init_ fills the inherited notification manager, app, preference, connectivity and
 * model fields. rebind swaps the context and fills them again.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.TalkGroupRankingModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkGroupRankingPresenterImpl_
    extends TalkGroupRankingPresenterImpl
{

    private Context context_;
    /**
     * Stays null when the one-argument factory is used; init_ hands it to the model factory as is.
     */
    private Object rootFragment_;

    private TalkGroupRankingPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private TalkGroupRankingPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkGroupRankingPresenterImpl_ getInstance_(Context context) {
        return new TalkGroupRankingPresenterImpl_(context);
    }

    public static TalkGroupRankingPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new TalkGroupRankingPresenterImpl_(context, rootFragment);
    }

    /**
     * Every fill reads context_, so context_ must be assigned before this runs, as both
     * constructors and rebind do.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = TalkGroupRankingModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Builds every dependency again from the new context, including a fresh model instance, so
     * none keeps the previous context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
