/*
 * Selection screen contract with a loading state, confirm, select-all, delete and add actions, and
 * a delete dialog.
 */
package com.ixravex.melvora.activity.view;

public interface LockerButtonSelectView extends BaseView {
    void setLoadingVisibility(int visibility);
    void addConfirmAction();
    void removeConfirmAction();
    void addSelectAllAction();
    void addDeleteAction();
    void addAddAction();
    void showDeleteDialog();
}
