/*
 * Extends BaseView with a delete dialog for a given CustomMessage and an empty-layout visibility
 * int.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.model.message.CustomMessage;

public interface CustomMessageListView extends BaseView {

    void showDeleteDialog(CustomMessage customMessage);

    void setEmptyLayoutVisibility(int visibility);
}
