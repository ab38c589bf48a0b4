/*
 * Creates BottomSheetMenuAdapter instances through the static getInstance_ factories. These keep
 * the given context and optional root fragment, then fill the inherited app field from
 * BaseApp_.getInstance().
 */
package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class BottomSheetMenuAdapter_
    extends BottomSheetMenuAdapter
{

    private Context context_;
    private Object rootFragment_;

    private BottomSheetMenuAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private BottomSheetMenuAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static BottomSheetMenuAdapter_ getInstance_(Context context) {
        return new BottomSheetMenuAdapter_(context);
    }

    public static BottomSheetMenuAdapter_ getInstance_(Context context, Object rootFragment) {
        return new BottomSheetMenuAdapter_(context, rootFragment);
    }

    /**
     * Both constructors and rebind call this, so app is set before any row view is built from it.
     */
    private void init_() {
        app = BaseApp_.getInstance();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
