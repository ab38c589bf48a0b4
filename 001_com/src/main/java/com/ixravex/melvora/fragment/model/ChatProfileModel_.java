/*
 * Supplies ChatProfileModel's dependencies. Each factory call makes a new instance holding the
 * given context. init_ sets app from BaseApp_.getInstance(), and sets apiService and prefUtil from
 * their context-based factories. rebind stores a new context and reruns init_ so those services
 * are rebuilt for it.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatProfileModel_
        extends ChatProfileModel {
    private Context context_;
    private Object rootFragment_;

    private ChatProfileModel_(Context context) {
        context_ = context;
        init_();
    }

    private ChatProfileModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Every call returns a new instance; none is shared between callers.
     */
    public static ChatProfileModel_ getInstance_(Context context) {
        return new ChatProfileModel_(context);
    }

    public static ChatProfileModel_ getInstance_(Context context, Object rootFragment) {
        return new ChatProfileModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
