/*
 * Creates TalkUserRankingModel objects bound to a Context. Each object gets the app instance, an
 * ApiService and a PrefUtil for that context. userRaning reads all three. Both constructors set
 * context_ before init_ runs, since init_ looks up each helper through context_.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkUserRankingModel_
        extends TalkUserRankingModel {
    private Context context_;
    private Object rootFragment_;

    private TalkUserRankingModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkUserRankingModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkUserRankingModel_ getInstance_(Context context) {
        return new TalkUserRankingModel_(context);
    }

    public static TalkUserRankingModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkUserRankingModel_(context, rootFragment);
    }

    /**
     * Fills the inherited fields; calling userRaning before these are set would fail on a null
     * field.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    /**
     * Calling init_ again points the helpers at the new context for later requests.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
