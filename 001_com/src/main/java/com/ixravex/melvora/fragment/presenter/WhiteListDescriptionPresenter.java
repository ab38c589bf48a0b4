/*
 * Presenter contract for WhiteListDescriptionView whose one callback of its own is a set click.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.WhiteListDescriptionView;

public interface WhiteListDescriptionPresenter extends BasePresenter<WhiteListDescriptionView> {
    void onSetClick();
}
