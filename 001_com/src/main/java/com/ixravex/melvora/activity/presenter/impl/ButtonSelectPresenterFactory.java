/*
 * Adapts the older button select screen onto LockerButtonSelectPresenterImpl: calls pass to that
 * delegate, with names mapped (deleteSelected to the dialog confirm, ButtonItem clicks to its
 * button) and activity results filtered by one request code. attachView must come before init,
 * which sets the view's preference key.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter;
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter.ButtonItem;
import com.ixravex.melvora.activity.presenter.ButtonSelectPresenter;
import com.ixravex.melvora.activity.view.ButtonSelectView;

/**
 * The older button select screen on the current button select presenter (ilko buttons):
 * its buttons, adding from the gallery, deleting and choosing work as in the current screen.
 */
public class ButtonSelectPresenterFactory implements ButtonSelectPresenter {

    /**
     * Only results with this request code reach the delegate, and only their result code; the data
     * intent is not passed on.
     */
    private static final int REQUEST_BUTTON = 219;

    private final LockerButtonSelectPresenterImpl buttons;
    private ButtonSelectView buttonView;

    private ButtonSelectPresenterFactory(Context context) {
        buttons = LockerButtonSelectPresenterImpl_.getInstance_(context);
    }

    public static ButtonSelectPresenterFactory getInstance(Context context) {
        return new ButtonSelectPresenterFactory(context);
    }

    @Override
    public void attachView(ButtonSelectView view) {
        // The view is kept here as well, because init sets its preference key directly.
        this.buttonView = view;
        buttons.setView(view);
    }

    @Override
    public void setAdapter(ButtonSelectAdapter adapterView, ButtonSelectAdapter adapterModel) {
        buttons.setAdapter(adapterView, adapterModel);
    }

    @Override
    public void init() {
        buttonView.setPreference("transparentIlkoButton");
        // The flag is set before onInit so the delegate starts with it in place.
        buttons.setExtra(true);
        buttons.onInit();
    }

    @Override
    public void onItemClick(ButtonItem item) {
        buttons.onItemClick(item.getButton());
    }

    @Override
    public void onAddClick() {
        buttons.onAddClick();
    }

    @Override
    public void onDeleteClick() {
        buttons.onDeleteClick();
    }

    @Override
    public void onSelectAllClick() {
        buttons.onSelectAllClick();
    }

    @Override
    public void onConfirmClick() {
        buttons.onConfirmClick();
    }

    @Override
    public void deleteSelected() {
        buttons.onDeleteDialogConfirmClick();
    }

    @Override
    public void onBackPressed() {
        buttons.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BUTTON) {
            buttons.onButtonResult(resultCode);
        }
    }
}
