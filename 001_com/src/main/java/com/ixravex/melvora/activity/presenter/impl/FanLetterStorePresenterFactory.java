/*
 * Static factory giving a new `FanLetterStorePresenterImpl` on each call; the private constructor
 * stops instantiation.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.activity.presenter.FanLetterStorePresenter;

public final class FanLetterStorePresenterFactory {

    private FanLetterStorePresenterFactory() {
    }

    public static FanLetterStorePresenter getInstance(Context context) {
        return new FanLetterStorePresenterImpl(context);
    }
}
