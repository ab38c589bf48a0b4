/*
 * Creates PurchaseIABModel objects tied to a Context and fills the inherited app, apiService and
 * prefUtil fields before verifyPurchase can be used. Both constructors store the context and then
 * call init_. rebind swaps the context and repeats the lookups.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class PurchaseIABModel_
    extends PurchaseIABModel
{

    private Context context_;
    private Object rootFragment_;

    private PurchaseIABModel_(Context context) {
        context_ = context;
        init_();
    }

    private PurchaseIABModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PurchaseIABModel_ getInstance_(Context context) {
        return new PurchaseIABModel_(context);
    }

    public static PurchaseIABModel_ getInstance_(Context context, Object rootFragment) {
        return new PurchaseIABModel_(context, rootFragment);
    }

    /**
     * Only apiService and prefUtil depend on context_; app comes from the application singleton
     * whatever context is set.
     */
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
