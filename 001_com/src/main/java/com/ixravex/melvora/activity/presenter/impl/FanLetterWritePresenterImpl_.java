/*
 * Builds the write presenter: each `getInstance_` call makes a new instance and runs `init_` with
 * the context and `SessionManager_`'s instance as the preference store.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.util.SessionManager_;

public final class FanLetterWritePresenterImpl_
    extends FanLetterWritePresenterImpl
{

    private Context context_;

    private FanLetterWritePresenterImpl_(Context context) {
        context_ = context;
        init_(context_, SessionManager_.getInstance_(context_));
    }

    public static FanLetterWritePresenterImpl_ getInstance_(Context context) {
        return new FanLetterWritePresenterImpl_(context);
    }
}
