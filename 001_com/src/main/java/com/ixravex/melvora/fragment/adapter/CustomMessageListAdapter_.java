/*
 * Creates CustomMessageListAdapter instances through the static getInstance_ factories. These
 * store the context and optional root fragment, then fill the inherited app field from
 * BaseApp_.getInstance().
 */
package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class CustomMessageListAdapter_
    extends CustomMessageListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private CustomMessageListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private CustomMessageListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CustomMessageListAdapter_ getInstance_(Context context) {
        return new CustomMessageListAdapter_(context);
    }

    public static CustomMessageListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new CustomMessageListAdapter_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
    }

    /**
     * Swaps in a new context and fetches app again, the same step the constructors take.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
