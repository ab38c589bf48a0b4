/*
 * Builds LockerPictureDownloadPresenterImpl instances through getInstance_ and fills their
 * dependency fields from a Context: the notification system service, the app singleton, preference
 * and connectivity helpers, and the model. The preference helper supplies the idolId and memberId
 * used for every page request.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.LockerPictureDownloadModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerPictureDownloadPresenterImpl_
    extends LockerPictureDownloadPresenterImpl
{

    private Context context_;
    /**
     * Stays null when the one-argument factory is used, and is passed through to the model's
     * factory as is.
     */
    private Object rootFragment_;

    private LockerPictureDownloadPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private LockerPictureDownloadPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerPictureDownloadPresenterImpl_ getInstance_(Context context) {
        return new LockerPictureDownloadPresenterImpl_(context);
    }

    public static LockerPictureDownloadPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new LockerPictureDownloadPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        // These fields are assigned but not declared here or in
        // LockerPictureDownloadPresenterImpl, so they belong to BasePresenterImpl.
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = LockerPictureDownloadModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Swaps in a new Context and fetches every dependency again, including the model, while
     * keeping the original rootFragment_.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
