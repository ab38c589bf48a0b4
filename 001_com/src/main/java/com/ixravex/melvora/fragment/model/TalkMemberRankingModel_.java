/*
 * Creates TalkMemberRankingModel objects bound to a Context. init_ fills in the app instance, an
 * ApiService and a PrefUtil, and memberRanking reads all three. Both constructors store the
 * context first, because init_ resolves the helpers from context_. Every getInstance_ call returns
 * a new object.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkMemberRankingModel_
        extends TalkMemberRankingModel {
    private Context context_;
    private Object rootFragment_;

    private TalkMemberRankingModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkMemberRankingModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkMemberRankingModel_ getInstance_(Context context) {
        return new TalkMemberRankingModel_(context);
    }

    public static TalkMemberRankingModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkMemberRankingModel_(context, rootFragment);
    }

    /**
     * Runs from both constructors and from rebind, so the helpers always match the current
     * context_.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Calling init_ again rebuilds the helpers, so later member ranking requests use the new
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
