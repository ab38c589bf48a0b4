/*
 * Creates VideoDirAdapter instances through the static getInstance_ methods, since both
 * constructors are private. It sets the inherited app field from BaseApp_.getInstance() on
 * creation and again whenever rebind is called.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class VideoDirAdapter_
    extends VideoDirAdapter
{

    private Context context_;
    private Object rootFragment_;

    private VideoDirAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private VideoDirAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VideoDirAdapter_ getInstance_(Context context) {
        return new VideoDirAdapter_(context);
    }

    public static VideoDirAdapter_ getInstance_(Context context, Object rootFragment) {
        return new VideoDirAdapter_(context, rootFragment);
    }

    private void init_() {
        // Sets the app field that onCreateItemView needs before any row can be built.
        app = BaseApp_.getInstance();
    }

    /**
     * Replaces the stored context and reloads app; rootFragment_ keeps its earlier value.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
