package com.ixravex.melvora.activity.view;

/**
 * The older ilko picture select screen as the current picture select presenter sees it: the
 * current calls are handed to the older ones.
 */
public interface IlkoPictureSelectView extends LockerPictureSelectView {

    void setVisibility(int visibility);

    void setRandomOrderPref(String pref);

    void setHideNotibarPref(String pref);

    void setContentVisibility(int visibility);

    void loadThumbnail(int imageResId);

    void showDeleteButton();

    void showAddButton();

    void showSelectAllButton();

    void showConfirmButtons();

    void hideConfirmButtons();

    @Override
    default void setLoadingVisibility(int visibility) {
        setVisibility(visibility);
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
