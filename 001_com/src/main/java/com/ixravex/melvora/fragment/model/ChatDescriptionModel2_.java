/*
 * Supplies ChatDescriptionModel2's dependencies. Each factory call builds a new instance and
 * stores the context. init_ then fills app from BaseApp_.getInstance(), and fills apiService and
 * prefUtil from their context-based factories. rebind swaps in a new context and reruns init_, so
 * the services follow the new context.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatDescriptionModel2_
        extends ChatDescriptionModel2 {
    private Context context_;
    private Object rootFragment_;

    private ChatDescriptionModel2_(Context context) {
        context_ = context;
        init_();
    }

    private ChatDescriptionModel2_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Returns a fresh instance on every call; nothing is cached here.
     */
    public static ChatDescriptionModel2_ getInstance_(Context context) {
        return new ChatDescriptionModel2_(context);
    }

    public static ChatDescriptionModel2_ getInstance_(Context context, Object rootFragment) {
        return new ChatDescriptionModel2_(context, rootFragment);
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
