/*
 * Builds InitModel objects tied to an Android Context. Each getInstance_ call makes a new object,
 * and each constructor stores the context and runs init_ to fill the inherited fields.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class InitModel_
        extends InitModel
{

    private Context context_;
    private Object rootFragment_;

    private InitModel_(Context context) {
        context_ = context;
        init_();
    }

    private InitModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static InitModel_ getInstance_(Context context) {
        return new InitModel_(context);
    }

    public static InitModel_ getInstance_(Context context, Object rootFragment) {
        return new InitModel_(context, rootFragment);
    }

    /**
     * Sets only app, apiService and prefUtil; InitModel's calls rely on apiService being set here
     * first.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Re-points this object at a new context by running init_ again, which fetches the helpers for
     * that context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
