/*
 * Presenter contract typed to one BaseView subtype, with init and destroy lifecycle hooks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.BaseView;

public interface BasePresenter<V extends BaseView> {
    void onInit();

    void onDestroy();

    void setView(V view);
}
