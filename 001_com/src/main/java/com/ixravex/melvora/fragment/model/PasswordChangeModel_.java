/*
 * Creates PasswordChangeModel objects bound to a Context. Each object gets the app instance, an
 * ApiService and a PrefUtil for that context. Every getInstance_ call constructs a new object.
 * Both constructors set context_ before init_ runs, because init_ reads context_ to look up its
 * helpers.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PasswordChangeModel_
        extends PasswordChangeModel {
    private Context context_;
    private Object rootFragment_;

    private PasswordChangeModel_(Context context) {
        context_ = context;
        init_();
    }

    private PasswordChangeModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PasswordChangeModel_ getInstance_(Context context) {
        return new PasswordChangeModel_(context);
    }

    public static PasswordChangeModel_ getInstance_(Context context, Object rootFragment) {
        return new PasswordChangeModel_(context, rootFragment);
    }

    /**
     * Only three helpers are set here, with no language helper. These fields must be filled before
     * forgot is called, because it reads app and apiService.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Calling init_ again makes the API and preference helpers match the new context instead of
     * the old one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
