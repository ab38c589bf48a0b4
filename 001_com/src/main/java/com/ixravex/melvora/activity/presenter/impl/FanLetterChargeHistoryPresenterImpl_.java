/*
 * Builds a FanLetterChargeHistoryPresenterImpl already set up with a context; each getInstance_
 * call makes a new instance.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

public final class FanLetterChargeHistoryPresenterImpl_
    extends FanLetterChargeHistoryPresenterImpl
{

    private Context context_;

    /**
     * init_ runs here, so the API client and context are set before any list method is called.
     */
    private FanLetterChargeHistoryPresenterImpl_(Context context) {
        context_ = context;
        init_(context_);
    }

    public static FanLetterChargeHistoryPresenterImpl_ getInstance_(Context context) {
        return new FanLetterChargeHistoryPresenterImpl_(context);
    }
}
