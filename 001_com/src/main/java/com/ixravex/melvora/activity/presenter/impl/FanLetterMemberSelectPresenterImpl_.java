/*
 * Builds the member select presenter: each `getInstance_` call makes a new instance and runs
 * `init_` with the given context before returning it.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

public final class FanLetterMemberSelectPresenterImpl_
    extends FanLetterMemberSelectPresenterImpl
{

    private Context context_;

    private FanLetterMemberSelectPresenterImpl_(Context context) {
        context_ = context;
        init_(context_);
    }

    public static FanLetterMemberSelectPresenterImpl_ getInstance_(Context context) {
        return new FanLetterMemberSelectPresenterImpl_(context);
    }
}
