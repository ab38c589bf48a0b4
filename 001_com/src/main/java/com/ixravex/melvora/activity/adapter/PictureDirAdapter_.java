/*
 * Concrete picture-directory adapter, obtained only through getInstance_, which returns a new
 * instance on each call and sets the inherited app field from BaseApp_.getInstance(). rebind
 * replaces the stored context and repeats that setup.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class PictureDirAdapter_
    extends PictureDirAdapter
{

    private Context context_;
    private Object rootFragment_;

    private PictureDirAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private PictureDirAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PictureDirAdapter_ getInstance_(Context context) {
        return new PictureDirAdapter_(context);
    }

    public static PictureDirAdapter_ getInstance_(Context context, Object rootFragment) {
        return new PictureDirAdapter_(context, rootFragment);
    }

    /**
     * Called by both constructors and by rebind, so rows always have app available to build from.
     */
    private void init_() {
        app = BaseApp_.getInstance();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
