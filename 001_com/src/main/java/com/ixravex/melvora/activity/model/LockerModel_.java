/*
 * Builds LockerModel instances through the static getInstance_ factories, filling app, apiService,
 * prefUtil and languageUtil from their singletons before calling init(), so the Realm field is
 * open as soon as construction returns.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerModel_
        extends LockerModel {

    private Context context_;
    private Object rootFragment_;

    private LockerModel_(Context context) {
        context_ = context;
        init_();
    }

    private LockerModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerModel_ getInstance_(Context context) {
        return new LockerModel_(context);
    }

    public static LockerModel_ getInstance_(Context context, Object rootFragment) {
        return new LockerModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        languageUtil = LanguageUtil_.getInstance_(context_);
        init();
    }

    /**
     * Replaces the context and repeats all wiring, which also calls init() again and assigns a
     * freshly opened Realm instance to the field.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
