/*
 * Builds a FanLetterIdolChangePresenterImpl set up with a context and the session preference
 * store; each getInstance_ call makes a new instance.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.util.SessionManager_;

public final class FanLetterIdolChangePresenterImpl_
    extends FanLetterIdolChangePresenterImpl
{

    private Context context_;

    /**
     * Supplies SessionManager_ as the preference store that start uses for the first-popup flag.
     */
    private FanLetterIdolChangePresenterImpl_(Context context) {
        context_ = context;
        init_(context_, SessionManager_.getInstance_(context_));
    }

    public static FanLetterIdolChangePresenterImpl_ getInstance_(Context context) {
        return new FanLetterIdolChangePresenterImpl_(context);
    }
}
