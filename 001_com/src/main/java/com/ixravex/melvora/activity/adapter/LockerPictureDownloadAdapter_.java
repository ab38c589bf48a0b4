/*
 * Concrete download adapter, obtained only through getInstance_, which builds a new instance on
 * each call and sets the inherited app field from BaseApp_.getInstance(). rebind replaces the
 * stored context and runs the same setup again.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class LockerPictureDownloadAdapter_
    extends LockerPictureDownloadAdapter
{

    private Context context_;
    private Object rootFragment_;

    private LockerPictureDownloadAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private LockerPictureDownloadAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerPictureDownloadAdapter_ getInstance_(Context context) {
        return new LockerPictureDownloadAdapter_(context);
    }

    public static LockerPictureDownloadAdapter_ getInstance_(Context context, Object rootFragment) {
        return new LockerPictureDownloadAdapter_(context, rootFragment);
    }

    /**
     * Runs from both constructors and from rebind, so app is set before any row view is built with
     * it.
     */
    private void init_() {
        app = BaseApp_.getInstance();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
