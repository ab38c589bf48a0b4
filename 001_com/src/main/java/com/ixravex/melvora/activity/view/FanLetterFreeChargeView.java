package com.ixravex.melvora.activity.view;

/**
 * The older free charge screen: a list of offer apps and the offer page of the one tapped.
 */
public interface FanLetterFreeChargeView extends BaseView {

    void setLoadingVisibility(int visibility);

    void showWebPage(String offerwallUrl);
}
