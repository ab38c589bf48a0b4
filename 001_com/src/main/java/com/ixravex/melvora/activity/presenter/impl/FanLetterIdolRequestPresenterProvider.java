/*
 * Creates an idol request presenter for callers outside this package, since its constructor is
 * package-private.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.activity.presenter.FanLetterIdolRequestPresenter;

public final class FanLetterIdolRequestPresenterProvider {

    private FanLetterIdolRequestPresenterProvider() {
    }

    public static FanLetterIdolRequestPresenter provide(Context context) {
        return new FanLetterIdolRequestPresenterImpl(context);
    }
}
