package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerConfigBasicModel_
        extends LockerConfigBasicModel {
    private Context context_;
    private Object rootFragment_;

    private LockerConfigBasicModel_(Context context) {
        context_ = context;
        init_();
    }

    private LockerConfigBasicModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerConfigBasicModel_ getInstance_(Context context) {
        return new LockerConfigBasicModel_(context);
    }

    public static LockerConfigBasicModel_ getInstance_(Context context, Object rootFragment) {
        return new LockerConfigBasicModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        languageUtil = LanguageUtil_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
