/*
 * Builds the presenter through the getInstance_ factories, with init_ filling its inherited
 * fields: the notification manager from the context, the shared app instance, the preference and
 * connectivity helpers, and the model. Each factory call yields a new instance.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.fragment.model.TalkConfigRoomModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkConfigRoomPresenterImpl_
    extends TalkConfigRoomPresenterImpl
{

    private Context context_;
    /**
     * Passed to the model factory; it stays null when the one-argument factory is used.
     */
    private Object rootFragment_;

    private TalkConfigRoomPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private TalkConfigRoomPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkConfigRoomPresenterImpl_ getInstance_(Context context) {
        return new TalkConfigRoomPresenterImpl_(context);
    }

    public static TalkConfigRoomPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new TalkConfigRoomPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = TalkConfigRoomModel_.getInstance_(context_, rootFragment_);
    }

    /**
     * Sets the new context and reruns init_, so all dependencies, the model included, are looked
     * up again; rootFragment_ keeps its value.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
