/*
 * Builds InitLoginModel objects tied to an Android Context. Each getInstance_ call makes a new
 * object, and each constructor stores the context and runs init_ to fill the inherited fields.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class InitLoginModel_
        extends InitLoginModel
{

    private Context context_;
    private Object rootFragment_;

    private InitLoginModel_(Context context) {
        context_ = context;
        init_();
    }

    private InitLoginModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static InitLoginModel_ getInstance_(Context context) {
        return new InitLoginModel_(context);
    }

    public static InitLoginModel_ getInstance_(Context context, Object rootFragment) {
        return new InitLoginModel_(context, rootFragment);
    }

    /**
     * Only app, apiService and prefUtil are set here; no init hook is called, so InitLoginModel
     * needs no further setup.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Replaces the stored context and re-fetches the API and preference helpers for it, leaving
     * other state on this object as it was.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
