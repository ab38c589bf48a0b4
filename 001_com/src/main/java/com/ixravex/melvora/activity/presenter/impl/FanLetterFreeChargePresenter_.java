/*
 * Builds a FanLetterFreeChargePresenter already set up with a context; each getInstance_ call
 * makes a new instance.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

public final class FanLetterFreeChargePresenter_
    extends FanLetterFreeChargePresenter
{

    private Context context_;

    /**
     * Runs init_ so the API client exists before attachView or loadApps.
     */
    private FanLetterFreeChargePresenter_(Context context) {
        context_ = context;
        init_(context_);
    }

    public static FanLetterFreeChargePresenter_ getInstance_(Context context) {
        return new FanLetterFreeChargePresenter_(context);
    }
}
