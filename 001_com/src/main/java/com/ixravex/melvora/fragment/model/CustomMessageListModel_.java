/*
 * Supplies CustomMessageListModel's dependencies. Each factory call creates a new instance. init_
 * sets app, apiService and prefUtil, then calls init so the Realm is open before any query runs.
 * rebind stores a new context and runs init_ again.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class CustomMessageListModel_
        extends CustomMessageListModel {
    private Context context_;
    private Object rootFragment_;

    private CustomMessageListModel_(Context context) {
        context_ = context;
        init_();
    }

    private CustomMessageListModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call returns a new instance, which opens its own Realm through init.
     */
    public static CustomMessageListModel_ getInstance_(Context context) {
        return new CustomMessageListModel_(context);
    }

    public static CustomMessageListModel_ getInstance_(Context context, Object rootFragment) {
        return new CustomMessageListModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
