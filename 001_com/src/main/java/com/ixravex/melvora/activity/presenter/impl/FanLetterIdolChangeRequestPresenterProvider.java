/*
 * Creates a change-request presenter for callers outside this package, since its constructor is
 * package-private.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.activity.presenter.IdolChangeRequestPresenter;

public final class FanLetterIdolChangeRequestPresenterProvider {

    private FanLetterIdolChangeRequestPresenterProvider() {
    }

    public static IdolChangeRequestPresenter provide(Context context) {
        return new FanLetterIdolChangeRequestPresenterImpl(context);
    }
}
