/*
 * Creates TalkAdapter instances through the static getInstance_ methods, since both constructors
 * are private. It sets the inherited app field from BaseApp_.getInstance() on creation and again
 * on each rebind.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class TalkAdapter_
    extends TalkAdapter
{

    private Context context_;
    private Object rootFragment_;

    private TalkAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private TalkAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkAdapter_ getInstance_(Context context) {
        return new TalkAdapter_(context);
    }

    public static TalkAdapter_ getInstance_(Context context, Object rootFragment) {
        return new TalkAdapter_(context, rootFragment);
    }

    private void init_() {
        // Supplies the app field that TalkAdapter builds every row kind from, the footer included.
        app = BaseApp_.getInstance();
    }

    /**
     * Replaces the stored context and reloads app, leaving rootFragment_ as it was.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
