package com.ixravex.melvora.activity.view;

/**
 * The older button select screen as the current button select presenter sees it: the current
 * calls are handed to the older ones.
 */
public interface ButtonSelectView2 extends LockerButtonSelectView {

    void setProgressVisibility(int visibility);

    void setHidePref(String pref);

    void setEmptyVisibility(int visibility);

    void loadEmptyIcon(int iconRes);

    void showDeleteButton();

    void showAddButton();

    void showSelectAllButton();

    void showConfirmButtons();

    void hideConfirmButtons();

    @Override
    default void setLoadingVisibility(int visibility) {
        setProgressVisibility(visibility);
    }

    @Override
    default void addConfirmAction() {
        showConfirmButtons();
    }

    @Override
    default void removeConfirmAction() {
        hideConfirmButtons();
    }

    @Override
    default void addSelectAllAction() {
        showSelectAllButton();
    }

    @Override
    default void addDeleteAction() {
        showDeleteButton();
    }

    @Override
    default void addAddAction() {
        showAddButton();
    }
}
