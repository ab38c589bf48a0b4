/*
 * Concrete main-screen adapter, obtained only through getInstance_, which creates a new instance
 * on each call and sets the inherited app field from BaseApp_.getInstance(). rebind stores a new
 * context and repeats that setup.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class MainAdapter_
    extends MainAdapter
{

    private Context context_;
    private Object rootFragment_;

    private MainAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private MainAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MainAdapter_ getInstance_(Context context) {
        return new MainAdapter_(context);
    }

    public static MainAdapter_ getInstance_(Context context, Object rootFragment) {
        return new MainAdapter_(context, rootFragment);
    }

    /**
     * Shared by both constructors and rebind, so app is set before any header or row is built.
     */
    private void init_() {
        app = BaseApp_.getInstance();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
