/*
 * Subclass of the presenter whose instances come only from the static getInstance_ factories,
 * since both constructors are private. Each instance fills its inherited fields from a Context:
 * the notification manager, the app singleton, and the preference and connectivity helpers.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatProfilePreviewPresenterImpl_
    extends ChatProfilePreviewPresenterImpl
{

    private Context context_;
    private Object rootFragment_;

    private ChatProfilePreviewPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private ChatProfilePreviewPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ChatProfilePreviewPresenterImpl_ getInstance_(Context context) {
        return new ChatProfilePreviewPresenterImpl_(context);
    }

    public static ChatProfilePreviewPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new ChatProfilePreviewPresenterImpl_(context, rootFragment);
    }

    /**
     * Called by both constructors and by rebind, so the four inherited fields always come from the
     * current context_.
     */
    private void init_() {
        // getSystemService returns Object, hence the cast to NotificationManager.
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
    }

    /**
     * Swaps in a new Context and reruns init_, replacing all four injected fields, while
     * rootFragment_ is left as it was.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
