/*
 * Declares the calls of a picture selection list: view and adapter setup, readiness, item, add,
 * delete, select-all and confirm clicks, deleting the selection, back presses and activity
 * results.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.PictureSelectAdapter;
import com.ixravex.melvora.activity.view.IlkoPictureSelectView;

/**
 * Presenter of the older ilko picture select screen.
 */
public interface IlkoPictureSelectPresenter {

    void setView(IlkoPictureSelectView view);

    /**
     * Takes the view role first and the model role second, the reverse of setAdapter in
     * IdolSelectPresenter; both are PictureSelectAdapter.
     */
    void setAdapter(PictureSelectAdapter adapterView, PictureSelectAdapter adapterModel);

    void onViewReady();

    void onItemClick(PictureSelectAdapter.PictureItem item);

    void onAddClick();

    void onDeleteClick();

    void onSelectAllClick();

    void onConfirmClick();

    void deleteSelected();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
