/*
 * Builds FaceTalkSelectModel objects tied to an Android Context. Each getInstance_ call makes a
 * new object. Each constructor stores the context and runs init_, which fills the inherited app,
 * apiService and prefUtil fields and then calls the parent's init hook.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class FaceTalkSelectModel_
        extends FaceTalkSelectModel
{

    private Context context_;
    private Object rootFragment_;

    private FaceTalkSelectModel_(Context context) {
        context_ = context;
        init_();
    }

    private FaceTalkSelectModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FaceTalkSelectModel_ getInstance_(Context context) {
        return new FaceTalkSelectModel_(context);
    }

    public static FaceTalkSelectModel_ getInstance_(Context context, Object rootFragment) {
        return new FaceTalkSelectModel_(context, rootFragment);
    }

    /**
     * The three fields are set before init() runs, so init() already sees them filled in.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        init();
    }

    /**
     * Swaps in a new context and re-runs init_, so the API and preference helpers are fetched
     * again for that context and init() runs a second time on this object.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
