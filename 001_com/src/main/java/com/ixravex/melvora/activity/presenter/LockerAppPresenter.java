/*
 * Presenter contract for LockerAppView, holding two adapter pairs: one for the main list and one
 * for selection. Beyond the lifecycle it takes empty-layout and add clicks, a select dialog
 * confirmation and selection clicks. It also has position-based callbacks for dismissing and
 * moving items, a long click and a clear-view callback.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.LockerAppAdapterModel;
import com.ixravex.melvora.activity.adapter.model.LockerAppSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerAppAdapterView;
import com.ixravex.melvora.activity.adapter.view.LockerAppSelectAdapterView;
import com.ixravex.melvora.activity.view.LockerAppView;
import com.ixravex.melvora.model.locker.LockerApp;

public interface LockerAppPresenter extends BasePresenter<LockerAppView> {
    /**
     * Adapter pair for the main app list.
     */
    void setAdapter(LockerAppAdapterView adapterView, LockerAppAdapterModel adapterModel);

    /**
     * A second, separate adapter pair used for selection.
     */
    void setSelectAdapter(LockerAppSelectAdapterView selectAdapterView, LockerAppSelectAdapterModel selectAdapterModel);

    void onEmptyLayoutClick();

    void onAddClick();

    void onAppSelectDialogConfirmClick();

    void onSelectItemClick(LockerApp item);

    /**
     * Dismissal names the item by adapter position only.
     */
    void onItemDismiss(int position);

    /**
     * The only method here with a result: a boolean returned to the caller, and it takes no item
     * argument.
     */
    boolean onItemLongClick();

    /**
     * A move gives both the source and the target position.
     */
    void onItemMoved(int fromPosition, int toPosition);

    void onClearView();
}
