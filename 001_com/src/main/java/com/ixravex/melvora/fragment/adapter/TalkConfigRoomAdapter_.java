/*
 * Creates TalkConfigRoomAdapter instances through the static getInstance_ factories. These store
 * the context and optional root fragment, then set the inherited app field from
 * BaseApp_.getInstance().
 */
package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class TalkConfigRoomAdapter_
    extends TalkConfigRoomAdapter
{

    private Context context_;
    private Object rootFragment_;

    private TalkConfigRoomAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private TalkConfigRoomAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkConfigRoomAdapter_ getInstance_(Context context) {
        return new TalkConfigRoomAdapter_(context);
    }

    public static TalkConfigRoomAdapter_ getInstance_(Context context, Object rootFragment) {
        return new TalkConfigRoomAdapter_(context, rootFragment);
    }

    /**
     * Runs from both constructors and from rebind, so app is set before any row is created.
     */
    private void init_() {
        app = BaseApp_.getInstance();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
