/*
 * Builds LockerPictureSelectModel through the static getInstance_ factories, filling app,
 * apiService and prefUtil from their singletons in the constructor so the preference-backed
 * methods work right away.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerPictureSelectModel_
        extends LockerPictureSelectModel {

    private Context context_;
    private Object rootFragment_;

    private LockerPictureSelectModel_(Context context) {
        context_ = context;
        init_();
    }

    private LockerPictureSelectModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerPictureSelectModel_ getInstance_(Context context) {
        return new LockerPictureSelectModel_(context);
    }

    public static LockerPictureSelectModel_ getInstance_(Context context, Object rootFragment) {
        return new LockerPictureSelectModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Changing the context reruns the wiring, fetching the singletons again for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
