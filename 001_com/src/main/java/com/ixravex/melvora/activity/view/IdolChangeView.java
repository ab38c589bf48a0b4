package com.ixravex.melvora.activity.view;

/**
 * The older fan letter screen that changes the chosen idol group.
 */
public interface IdolChangeView extends IdolListView {

    void showFirstPopup();
}
