/*
 * Creates TalkMemberRankingAdapter instances through the static getInstance_ factories. These keep
 * the context and optional root fragment, then fill the inherited app field from
 * BaseApp_.getInstance().
 */
package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class TalkMemberRankingAdapter_
    extends TalkMemberRankingAdapter
{

    private Context context_;
    private Object rootFragment_;

    private TalkMemberRankingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private TalkMemberRankingAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkMemberRankingAdapter_ getInstance_(Context context) {
        return new TalkMemberRankingAdapter_(context);
    }

    public static TalkMemberRankingAdapter_ getInstance_(Context context, Object rootFragment) {
        return new TalkMemberRankingAdapter_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
    }

    /**
     * Stores a new context and fetches app again, as the constructors do.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
