/*
 * Creates MessageThemeMelvoraAdapter instances through the static getInstance_ factories. These
 * store the context and optional root fragment, then set the inherited app field from
 * BaseApp_.getInstance().
 */
package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class MessageThemeMelvoraAdapter_
    extends MessageThemeMelvoraAdapter
{

    private Context context_;
    private Object rootFragment_;

    private MessageThemeMelvoraAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private MessageThemeMelvoraAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MessageThemeMelvoraAdapter_ getInstance_(Context context) {
        return new MessageThemeMelvoraAdapter_(context);
    }

    public static MessageThemeMelvoraAdapter_ getInstance_(Context context, Object rootFragment) {
        return new MessageThemeMelvoraAdapter_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
    }

    /**
     * Replaces the stored context and fetches app again, the same step the constructors take.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
