/*
 * Builds a new LoginPresenter on each call, so each screen gets its own loading state and view.
 */
package com.ixravex.melvora.activity.b.a;

import android.content.Context;

import com.ixravex.melvora.activity.b.LoginPresenter;

/**
 * Hands LoginActivity_ its presenter.
 */
public class LoginPresenterProvider {

    public static LoginPresenter provide(Context context) {
        return new LoginPresenter(context);
    }
}
