/*
 * Supplies IdolSelectModel's dependencies. Each factory call makes a new instance holding the
 * context. init_ sets app from BaseApp_.getInstance(), and sets apiService and prefUtil from their
 * context-based factories. rebind swaps the context and reruns init_.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class IdolSelectModel_
        extends IdolSelectModel {
    private Context context_;
    private Object rootFragment_;

    private IdolSelectModel_(Context context) {
        context_ = context;
        init_();
    }

    private IdolSelectModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Returns a new instance each time; callers do not share one.
     */
    public static IdolSelectModel_ getInstance_(Context context) {
        return new IdolSelectModel_(context);
    }

    public static IdolSelectModel_ getInstance_(Context context, Object rootFragment) {
        return new IdolSelectModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
