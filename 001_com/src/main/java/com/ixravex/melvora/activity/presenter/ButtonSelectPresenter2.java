/*
 * Declares the presenter of the second older button select screen. Its sequence matches
 * ButtonSelectPresenter, except onInit starts it. It also has a toggle for the hide-button option
 * and a stop hook for the screen's onStop.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter2;
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter.ButtonItem;
import com.ixravex.melvora.activity.view.ButtonSelectView2;

/**
 * Presenter of an older button select screen.
 */
public interface ButtonSelectPresenter2 {

    void attachView(ButtonSelectView2 view);

    /**
     * Takes the ButtonSelectAdapter2 twice, once as the list view and once as the data source.
     */
    void setAdapter(ButtonSelectAdapter2 adapterView, ButtonSelectAdapter2 adapterModel);

    void onInit();

    void onItemClick(ButtonItem item);

    void onAddClick();

    void onDeleteClick();

    void onSelectAllClick();

    void onConfirmClick();

    void deleteSelected();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Receives the new state of the hide-button switch each time the user flips it.
     */
    void onHideButtonToggled(boolean isOn);

    /**
     * Called from the screen's onStop so the presenter can pause or save its work.
     */
    void onStop();
}
