/*
 * Creates TalkTeachListAdapter instances through the static getInstance_ methods, since both
 * constructors are private. It fills in the inherited app field from BaseApp_.getInstance() on
 * creation and again on each rebind.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class TalkTeachListAdapter_
    extends TalkTeachListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private TalkTeachListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private TalkTeachListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkTeachListAdapter_ getInstance_(Context context) {
        return new TalkTeachListAdapter_(context);
    }

    public static TalkTeachListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new TalkTeachListAdapter_(context, rootFragment);
    }

    private void init_() {
        // Supplies the app field that onCreateItemView builds rows from.
        app = BaseApp_.getInstance();
    }

    /**
     * Replaces the stored context and reloads app; rootFragment_ is left unchanged.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
