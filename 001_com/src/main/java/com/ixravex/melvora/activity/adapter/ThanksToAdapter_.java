/*
 * Creates ThanksToAdapter instances through the static getInstance_ methods, since both
 * constructors are private, and keeps the given context and optional root fragment.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public final class ThanksToAdapter_
    extends ThanksToAdapter
{

    private Context context_;
    private Object rootFragment_;

    private ThanksToAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private ThanksToAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ThanksToAdapter_ getInstance_(Context context) {
        return new ThanksToAdapter_(context);
    }

    public static ThanksToAdapter_ getInstance_(Context context, Object rootFragment) {
        return new ThanksToAdapter_(context, rootFragment);
    }

    /**
     * Nothing to set up, because ThanksToAdapter reads only its static arrays and the parent's
     * context.
     */
    private void init_() {

    }

    /**
     * Only replaces the stored context, since init_ does nothing here.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
