package com.ixravex.melvora.activity.view;

/**
 * The older lock-screen picture screen as the current picture select presenter sees it: the
 * current calls are handed to the older ones.
 */
public interface PictureSelectView2 extends LockerPictureSelectView {

    void setProgressVisibility(int visibility);

    void setRandomOrderPref(String pref);

    void setHideNotibarPref(String pref);

    void showDeleteButton();

    void showAddButton();

    void showSelectAllButton();

    void showConfirmButton();

    void hideConfirmButton();

    @Override
    default void setLoadingVisibility(int visibility) {
        setProgressVisibility(visibility);
    }

    @Override
    default void addConfirmAction() {
        showConfirmButton();
    }

    @Override
    default void removeConfirmAction() {
        hideConfirmButton();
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
