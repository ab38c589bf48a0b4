/*
 * Declares a presenter that takes a view, starts, requests and confirms an idol by name, and has
 * onDestroy.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.IdolChangeRequestView;

public interface IdolChangeRequestPresenter {

    void attachView(IdolChangeRequestView view);

    void start();

    void requestIdol(String idolName);

    void confirmRequest(String idolName);

    void onDestroy();
}
