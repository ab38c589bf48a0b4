/*
 * Declares a presenter for a selectable picture list: view and adapter setup, load and refresh,
 * item clicks, adding, deleting, select-all, confirm, a boolean setHideNotibar setting, back
 * presses, activity results and onStop.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.PictureSelectAdapter2;
import com.ixravex.melvora.activity.view.PictureSelectView2;

/**
 * Presenter of the older lock-screen picture screen.
 */
public interface PictureSelectPresenter {

    void init(PictureSelectView2 view);

    /**
     * Takes the view role first and the model role second; both are PictureSelectAdapter2.
     */
    void setAdapter(PictureSelectAdapter2 adapterView, PictureSelectAdapter2 adapterModel);

    void load();

    void refresh();

    void onItemClick(PictureSelectAdapter2.SelectableItem item);

    void addPicture();

    void onDeleteClick();

    void selectAll();

    void confirm();

    void deleteSelected();

    void setHideNotibar(boolean on);

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStop();
}
