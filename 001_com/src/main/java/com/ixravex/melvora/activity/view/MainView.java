/*
 * Main screen contract adding an update dialog and splash visibility.
 */
package com.ixravex.melvora.activity.view;

public interface MainView extends BaseView {
    void showUpdateDialog();
    void setSplashVisibility(int visibility);
}
