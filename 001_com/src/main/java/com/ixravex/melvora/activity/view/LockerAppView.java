/*
 * App list contract with loading and empty states and an app selection dialog.
 */
package com.ixravex.melvora.activity.view;

public interface LockerAppView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setEmptyLayoutVisibility(int visibility);
    void showAppSelectDialog();
}
