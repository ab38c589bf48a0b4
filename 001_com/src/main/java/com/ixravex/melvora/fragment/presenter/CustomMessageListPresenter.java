/*
 * Presenter contract for CustomMessageListView. The fragment hands over its adapter view and model
 * through setAdapter; deleting takes two calls, onDeleteClick for the chosen CustomMessage and
 * then onDeleteDialogConfirmClick for the same message.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.adapter.model.CustomMessageListAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.CustomMessageListAdapterView;
import com.ixravex.melvora.fragment.view.CustomMessageListView;
import com.ixravex.melvora.model.message.CustomMessage;

public interface CustomMessageListPresenter extends BasePresenter<CustomMessageListView> {
    void setAdapter(CustomMessageListAdapterView adapterView, CustomMessageListAdapterModel adapterModel);

    void onDeleteClick(CustomMessage customMessage);

    void onDeleteDialogConfirmClick(CustomMessage customMessage);
}
