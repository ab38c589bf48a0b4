/*
 * Forwards each `ButtonSelectPresenter2` call to a `LockerButtonSelectPresenterImpl_` made per
 * instance. `attachView` must precede `onInit`, since `onInit` uses the stored view. `onInit` also
 * sets the hide preference key and turns the extra flag off before starting the wrapped presenter.
 * Activity results are passed on only for `REQUEST_BUTTON`, and only their result code.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter2;
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter.ButtonItem;
import com.ixravex.melvora.activity.presenter.ButtonSelectPresenter2;
import com.ixravex.melvora.activity.view.ButtonSelectView2;

/**
 * The older button select screen on the current button select presenter (lock-screen buttons):
 * its buttons, adding from the gallery, deleting and choosing work as in the current screen.
 */
public class PresenterFactory implements ButtonSelectPresenter2 {

    /**
     * Only results with this request code reach the wrapped presenter; any other code is ignored.
     */
    private static final int REQUEST_BUTTON = 219;

    private final LockerButtonSelectPresenterImpl buttons;
    private ButtonSelectView2 buttonView;

    private PresenterFactory(Context context) {
        buttons = LockerButtonSelectPresenterImpl_.getInstance_(context);
    }

    public static PresenterFactory getInstance(Context context) {
        return new PresenterFactory(context);
    }

    @Override
    public void attachView(ButtonSelectView2 view) {
        this.buttonView = view;
        buttons.setView(view);
    }

    @Override
    public void setAdapter(ButtonSelectAdapter2 adapterView, ButtonSelectAdapter2 adapterModel) {
        buttons.setAdapter(adapterView, adapterModel);
    }

    @Override
    public void onInit() {
        // Sets the hide preference key and the extra flag before `onInit`, so the wrapped
        // presenter starts with them.
        buttonView.setHidePref("transparentButton");
        buttons.setExtra(false);
        buttons.onInit();
    }

    @Override
    public void onItemClick(ButtonItem item) {
        // Unwraps the button from the list item before forwarding.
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
        // Confirming the delete dialog deletes the selected buttons.
        buttons.onDeleteDialogConfirmClick();
    }

    @Override
    public void onBackPressed() {
        buttons.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BUTTON) {
            // Only the result code is passed on; the returned intent is dropped.
            buttons.onButtonResult(resultCode);
        }
    }

    @Override
    public void onHideButtonToggled(boolean isOn) {
        buttons.onHideButtonOnOff(isOn);
    }

    /**
     * The current presenter keeps its work until the screen is gone, so stopping changes nothing.
     */
    @Override
    public void onStop() {
    }
}
