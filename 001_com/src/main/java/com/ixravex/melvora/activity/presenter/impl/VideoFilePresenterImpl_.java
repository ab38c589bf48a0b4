/*
 * Builds a VideoFilePresenterImpl with dependencies taken from a Context: every getInstance_ call
 * makes a new instance, and init_ fills the inherited notification manager, app, prefUtil and
 * connectivityUtil, plus the file model. rebind replaces the Context and runs init_ again,
 * fetching every dependency anew while keeping rootFragment_.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.VideoFileModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class VideoFilePresenterImpl_
    extends VideoFilePresenterImpl
{

    private Context context_;
    /**
     * Stays null with the one-argument factory; init_ passes it to the file model's factory along
     * with the Context.
     */
    private Object rootFragment_;

    private VideoFilePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private VideoFilePresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VideoFilePresenterImpl_ getInstance_(Context context) {
        return new VideoFilePresenterImpl_(context);
    }

    public static VideoFilePresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new VideoFilePresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = VideoFileModel_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
