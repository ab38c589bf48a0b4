/*
 * Builds LockerPictureDownloadModel through the static getInstance_ factories and fills app,
 * apiService and prefUtil from their singletons during construction; unlike LockerModel_, no
 * init() call is made and no Realm is opened.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerPictureDownloadModel_
        extends LockerPictureDownloadModel {

    private Context context_;
    private Object rootFragment_;

    private LockerPictureDownloadModel_(Context context) {
        context_ = context;
        init_();
    }

    private LockerPictureDownloadModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerPictureDownloadModel_ getInstance_(Context context) {
        return new LockerPictureDownloadModel_(context);
    }

    public static LockerPictureDownloadModel_ getInstance_(Context context, Object rootFragment) {
        return new LockerPictureDownloadModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Swapping the context reruns the wiring, so apiService and prefUtil are fetched again for the
     * new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
