/*
 * Creates FaceTalkDownloadPresenterImpl instances and fills their injected fields from a Context:
 * the notification service, app instance, preference and connectivity helpers and the download
 * model. Each getInstance_ call builds a new object, and init_ runs from both constructors.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.FaceTalkDownloadModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class FaceTalkDownloadPresenterImpl_
    extends FaceTalkDownloadPresenterImpl
{

    private Context context_;
    private Object rootFragment_;

    private FaceTalkDownloadPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private FaceTalkDownloadPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FaceTalkDownloadPresenterImpl_ getInstance_(Context context) {
        return new FaceTalkDownloadPresenterImpl_(context);
    }

    public static FaceTalkDownloadPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new FaceTalkDownloadPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = FaceTalkDownloadModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Swaps in a new context and reruns init_, which replaces every injected field. rootFragment_
     * keeps the value given at construction.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
