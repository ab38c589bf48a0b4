/*
 * Declares a presenter for a list of free-charge apps: it takes a view and one adapter type in two
 * roles, loads apps, pages on the last visible position, handles app clicks and detaches.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.FanLetterFreeAdapter;
import com.ixravex.melvora.activity.view.FanLetterFreeChargeView;
import com.ixravex.melvora.model.fanletter.FanLetterFreeApp;

public interface FanLetterFreePresenter {

    void attachView(FanLetterFreeChargeView view);

    void setAdapter(FanLetterFreeAdapter adapterModel, FanLetterFreeAdapter adapterView);

    void loadApps();

    void onLastVisibleItem(int position);

    void onAppClick(FanLetterFreeApp app);

    void detachView();
}
