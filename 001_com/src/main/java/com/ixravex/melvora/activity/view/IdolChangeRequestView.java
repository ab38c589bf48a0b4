package com.ixravex.melvora.activity.view;

/**
 * The older screen that asks for a change of the chosen idol.
 */
public interface IdolChangeRequestView extends BaseView {

    void setProgressVisibility(int visibility);

    void showConfirmDialog(String idolName);
}
