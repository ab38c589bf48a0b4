/*
 * Declares the contract for a presenter whose view reports only two choices, complete now or do it
 * later.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.TalkDescriptionView;

public interface TalkDescriptionPresenter extends BasePresenter<TalkDescriptionView> {

    void onCompleteClick();

    void onDoLaterClick();
}
