/*
 * Drives the custom message list screen. onInit subscribes to the model's list stream, and each
 * emission refreshes the adapter and the empty-layout visibility. Deleting takes two steps: a
 * dialog, then a confirm. setAdapter must be called before onInit, because the subscriber uses
 * both adapter fields on every emission.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.Activity;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.adapter.model.CustomMessageListAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.CustomMessageListAdapterView;
import com.ixravex.melvora.fragment.model.CustomMessageListModel;
import com.ixravex.melvora.fragment.presenter.CustomMessageListPresenter;
import com.ixravex.melvora.fragment.view.CustomMessageListView;
import com.ixravex.melvora.model.message.CustomMessage;

import io.realm.RealmResults;

public class CustomMessageListPresenterImpl extends BasePresenterImpl<CustomMessageListView> implements CustomMessageListPresenter {

    CustomMessageListModel model;

    private CustomMessageListAdapterView adapterView;
    private CustomMessageListAdapterModel adapterModel;

    @Override
    public void setAdapter(CustomMessageListAdapterView adapterView, CustomMessageListAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        loadCustomMessages();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDeleteClick(CustomMessage customMessage) {
        view.showDeleteDialog(customMessage);
    }

    @Override
    public void onDeleteDialogConfirmClick(CustomMessage customMessage) {
        // Marks RESULT_OK right after asking the model to delete; this method does not touch the
        // adapter itself.
        model.deleteCustomMessage(customMessage);
        view.setResult(Activity.RESULT_OK);
    }

    private void loadCustomMessages() {

        // The subscription is registered through addDisposable; an error shows a retry toast and
        // leaves the list as it was.
        addDisposable(model.customMessageList().subscribe(customMessageList -> {
                    // Items are replaced only until the adapter holds a RealmResults, which Realm
                    // keeps up to date by itself; after that, emissions only refresh the views and
                    // the empty layout.
                    if (!(adapterModel.getItems() instanceof RealmResults)) {
                        adapterModel.setItems(customMessageList);
                    }
                    adapterView.notifyDataSetChanged();

                    view.setEmptyLayoutVisibility(adapterModel.getItemSize() == 0 ? View.VISIBLE : View.GONE);
                }
                , throwable -> {
                    view.toast(R.string.retry_later);
                }));

    }
}
