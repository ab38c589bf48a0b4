package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.DescriptionPresenter;
import com.ixravex.melvora.activity.view.DescriptionView;

/**
 * Presenter of the older ilko description: its toggle is the "ilcoOn" preference, which the
 * toggle view saves itself.
 */
public class AccountManager2 implements DescriptionPresenter {

    private final Context context;
    private DescriptionView view;

    private AccountManager2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AccountManager2 getInstance(Context context) {
        return new AccountManager2(context);
    }

    @Override
    public void attachView(DescriptionView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.setToggleTitle(context.getString(R.string.ilko_description_toggle));
        view.setPreference("ilcoOn");
    }
}
