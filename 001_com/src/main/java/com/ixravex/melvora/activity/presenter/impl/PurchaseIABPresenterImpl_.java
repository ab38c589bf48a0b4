/*
 * Creates the purchase presenter with its dependencies filled in. Each getInstance_ builds a new
 * instance whose constructor stores the context, and optionally a root fragment, and then calls
 * init_. init_ fills the inherited fields from that context, and rebind swaps the context and runs
 * init_ again.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.PurchaseIABModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PurchaseIABPresenterImpl_
    extends PurchaseIABPresenterImpl
{

    private Context context_;
    /**
     * Null when the one-argument getInstance_ is used; only passed on to the model factory.
     */
    private Object rootFragment_;

    private PurchaseIABPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    private PurchaseIABPresenterImpl_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PurchaseIABPresenterImpl_ getInstance_(Context context) {
        return new PurchaseIABPresenterImpl_(context);
    }

    public static PurchaseIABPresenterImpl_ getInstance_(Context context, Object rootFragment) {
        return new PurchaseIABPresenterImpl_(context, rootFragment);
    }

    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(context_);
        connectivityUtil = ConnectivityUtil_.getInstance_(context_);
        model = PurchaseIABModel_.getInstance_(context_, rootFragment_);
        // Only an Activity context fills activity, which the billing flow is launched on; any
        // other context leaves it unset and logs a warning.
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("PurchaseIABPresenterImp", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
        }
    }

    /**
     * Leaves rootFragment_ unchanged, and for a non-Activity context it keeps whatever activity
     * held before.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
