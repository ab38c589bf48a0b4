/*
 * Presenter contract for InitView with two argument-free click callbacks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.InitView;

public interface InitPresenter extends BasePresenter<InitView> {
    void onStartClick();

    void onAlreadyRegisteredClick();
}
