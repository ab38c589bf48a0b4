/*
 * Declares the presenter of an older button select screen. attachView, setAdapter and init come
 * first. Item taps, add, delete, select all and confirm follow, together with activity results.
 * deleteSelected carries out a confirmed delete.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter;
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter.ButtonItem;
import com.ixravex.melvora.activity.view.ButtonSelectView;

/**
 * Presenter of an older button select screen.
 */
public interface ButtonSelectPresenter {

    void attachView(ButtonSelectView view);

    /**
     * Takes the adapter twice, once as the list view and once as its data model, which may be the
     * same object.
     */
    void setAdapter(ButtonSelectAdapter adapterView, ButtonSelectAdapter adapterModel);

    void init();

    void onItemClick(ButtonItem item);

    void onAddClick();

    void onDeleteClick();

    void onSelectAllClick();

    void onConfirmClick();

    /**
     * Removes the chosen items once the delete is confirmed, after onDeleteClick.
     */
    void deleteSelected();

    void onBackPressed();

    /**
     * Receives the screen's activity results so results from add flows reach the presenter.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
