/*
 * Concrete picture-select adapter, created only through getInstance_, which returns a new instance
 * on each call and sets the inherited app field from BaseApp_.getInstance(). rebind stores a new
 * context and repeats that setup.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class LockerPictureSelectAdapter_
    extends LockerPictureSelectAdapter
{

    private Context context_;
    private Object rootFragment_;

    private LockerPictureSelectAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private LockerPictureSelectAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerPictureSelectAdapter_ getInstance_(Context context) {
        return new LockerPictureSelectAdapter_(context);
    }

    public static LockerPictureSelectAdapter_ getInstance_(Context context, Object rootFragment) {
        return new LockerPictureSelectAdapter_(context, rootFragment);
    }

    /**
     * Called by both constructors and by rebind, so the header and rows always have app to build
     * from.
     */
    private void init_() {
        app = BaseApp_.getInstance();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
