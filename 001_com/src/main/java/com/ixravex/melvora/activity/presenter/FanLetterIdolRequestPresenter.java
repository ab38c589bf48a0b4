/*
 * Declares a presenter that takes a view, starts, submits and confirms a typed name, and detaches.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.FanLetterIdolRequestView;

public interface FanLetterIdolRequestPresenter {

    void attachView(FanLetterIdolRequestView view);

    void start();

    void submitName(String name);

    void confirmName(String name);

    void detachView();
}
