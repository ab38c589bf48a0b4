/*
 * Creates LockerDrawerAdapter instances through the static getInstance_ factories. These keep the
 * context and optional root fragment, then fill the inherited app field from
 * BaseApp_.getInstance().
 */
package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class LockerDrawerAdapter_
    extends LockerDrawerAdapter
{

    private Context context_;
    private Object rootFragment_;

    private LockerDrawerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private LockerDrawerAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerDrawerAdapter_ getInstance_(Context context) {
        return new LockerDrawerAdapter_(context);
    }

    public static LockerDrawerAdapter_ getInstance_(Context context, Object rootFragment) {
        return new LockerDrawerAdapter_(context, rootFragment);
    }

    /**
     * Both constructors and rebind run this, so app is ready before the adapter builds views from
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
