package com.ixravex.melvora.activity.view;

/**
 * The older screen that asks for a new idol by name.
 */
public interface FanLetterIdolRequestView extends BaseView {

    void setProgressVisibility(int visibility);

    void showConfirmDialog(String name);
}
