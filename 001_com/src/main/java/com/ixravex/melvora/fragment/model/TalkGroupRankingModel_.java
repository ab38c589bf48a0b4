/*
 * Creates TalkGroupRankingModel objects bound to a Context. Each object gets the app instance, an
 * ApiService and a PrefUtil. groupRanking needs all three: app to build parameters, prefUtil for
 * the member id, and apiService for the call. Every getInstance_ call constructs a new object.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkGroupRankingModel_
        extends TalkGroupRankingModel {
    private Context context_;
    private Object rootFragment_;

    private TalkGroupRankingModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkGroupRankingModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkGroupRankingModel_ getInstance_(Context context) {
        return new TalkGroupRankingModel_(context);
    }

    public static TalkGroupRankingModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkGroupRankingModel_(context, rootFragment);
    }

    /**
     * These fields must be set before groupRanking runs, which is why both constructors call this.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Rebuilds the helpers from the new context so later requests use it instead of the old one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
