/*
 * Builds LockerConfigEtcModel objects and wires each one to the shared app object and to API,
 * preference and language helpers looked up for its Context. Each getInstance_ call constructs a
 * new object; nothing is cached or reused. Both constructors store the context before calling
 * init_, because init_ reads context_ to fetch the helpers.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerConfigEtcModel_
        extends LockerConfigEtcModel {
    private Context context_;
    private Object rootFragment_;

    private LockerConfigEtcModel_(Context context) {
        context_ = context;
        init_();
    }

    private LockerConfigEtcModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerConfigEtcModel_ getInstance_(Context context) {
        return new LockerConfigEtcModel_(context);
    }

    public static LockerConfigEtcModel_ getInstance_(Context context, Object rootFragment) {
        return new LockerConfigEtcModel_(context, rootFragment);
    }

    /**
     * Fills the inherited fields that the model's methods rely on, so a model is usable as soon as
     * getInstance_ returns.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        languageUtil = LanguageUtil_.getInstance_(context_);
    }

    /**
     * Replacing only context_ would leave the helpers tied to the old context, so init_ runs again
     * and fetches all four against the new one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
