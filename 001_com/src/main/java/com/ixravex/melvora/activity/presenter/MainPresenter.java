/*
 * Presenter contract for MainView, taking the launching Intent and an adapter pair, plus item
 * clicks and the two buttons of an update dialog.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.model.MainAdapterModel;
import com.ixravex.melvora.activity.adapter.view.MainAdapterView;
import com.ixravex.melvora.activity.view.MainView;
import com.ixravex.melvora.model.MainItem;

public interface MainPresenter extends BasePresenter<MainView> {
    /**
     * Hands over an Android Intent, so its extras are available to the presenter.
     */
    void setIntent(Intent intent);

    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(MainAdapterView adapterView, MainAdapterModel adapterModel);

    void onItemClick(MainItem item);

    /**
     * The update dialog's confirm and cancel buttons each have their own callback.
     */
    void onUpdateDialogConfirmClick();

    void onUpdateDialogCancelClick();
}
