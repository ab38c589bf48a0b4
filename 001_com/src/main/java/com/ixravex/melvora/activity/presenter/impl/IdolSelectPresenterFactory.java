/*
 * Static factory returning a new `FanLetterIdolSelectPresenterImpl` per call, typed as the
 * presenter-package interface rather than this package's same-named class.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.activity.presenter.IdolSelectPresenter;

public final class IdolSelectPresenterFactory {

    private IdolSelectPresenterFactory() {
    }

    public static IdolSelectPresenter getInstance(Context context) {
        return new FanLetterIdolSelectPresenterImpl(context);
    }
}
