/*
 * Supplies CustomMessageAddModel's dependencies. Each factory call makes a new instance. init_
 * sets app, apiService, prefUtil and languageUtil, then calls init to open the Realm.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class CustomMessageAddModel_
        extends CustomMessageAddModel {
    private Context context_;
    private Object rootFragment_;

    private CustomMessageAddModel_(Context context) {
        context_ = context;
        init_();
    }

    private CustomMessageAddModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CustomMessageAddModel_ getInstance_(Context context) {
        return new CustomMessageAddModel_(context);
    }

    public static CustomMessageAddModel_ getInstance_(Context context, Object rootFragment) {
        return new CustomMessageAddModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        languageUtil = LanguageUtil_.getInstance_(context_);
        // Without this call the realm field stays null, and update or insert would throw.
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        // onDestroy closes the current Realm before init_ opens a new one, so rebinding does not
        // leave the old instance open.
        onDestroy();
        init_();
    }

}
