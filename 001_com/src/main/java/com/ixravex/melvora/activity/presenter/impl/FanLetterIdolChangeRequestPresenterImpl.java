/*
 * Runs the idol request flow under the "idolchangerequest" action by delegating to the base
 * request presenter.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.activity.presenter.IdolChangeRequestPresenter;
import com.ixravex.melvora.activity.view.IdolChangeRequestView;

/**
 * The idol request flow sent as "fanletter/idolchangerequest".
 */
public class FanLetterIdolChangeRequestPresenterImpl extends FanLetterIdolRequestPresenterImpl implements IdolChangeRequestPresenter {

    /**
     * The action string is both the API action and the tag used to cancel the request.
     */
    FanLetterIdolChangeRequestPresenterImpl(Context context) {
        super(context, "idolchangerequest");
    }

    @Override
    public void attachView(IdolChangeRequestView view) {
        super.attachView(view);
    }

    /**
     * Checks the name is not blank, then asks the user to confirm it.
     */
    @Override
    public void requestIdol(String idolName) {
        submitName(idolName);
    }

    @Override
    public void confirmRequest(String idolName) {
        confirmName(idolName);
    }

    /**
     * Cancels the request and drops the view.
     */
    @Override
    public void onDestroy() {
        detachView();
    }
}
