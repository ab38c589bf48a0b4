package com.ixravex.melvora.activity.view;

/**
 * The older fan letter screen that changes the chosen idol group.
 */
public interface IdolChangeView extends BaseView {

    void setListVisibility(int visibility);

    void showFirstPopup();

    void setProgressVisibility(int visibility);
}
