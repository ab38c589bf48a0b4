/*
 * Runs the screen that manages the list of app shortcuts the user has saved. onInit loads the
 * saved list into the main adapter. Drag and swipe edits change that adapter in memory, and
 * onClearView saves them. The add button and the empty layout load every app into a second picker
 * adapter and open a dialog, and confirming it saves the picked apps and reloads the saved list.
 * One isLoading flag is shared by both loads, so only one runs at a time, and both adapter pairs
 * must be set before onInit or the first load.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.os.Vibrator;
import android.view.View;

import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.LockerAppAdapterModel;
import com.ixravex.melvora.activity.adapter.model.LockerAppSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerAppAdapterView;
import com.ixravex.melvora.activity.adapter.view.LockerAppSelectAdapterView;
import com.ixravex.melvora.activity.model.LockerAppModel;
import com.ixravex.melvora.activity.presenter.LockerAppPresenter;
import com.ixravex.melvora.activity.view.LockerAppView;
import com.ixravex.melvora.model.locker.LockerApp;

public class LockerAppPresenterImpl extends BasePresenterImpl<LockerAppView> implements LockerAppPresenter {
    LockerAppModel model;

    Vibrator vibrator;

    private LockerAppAdapterView adapterView;
    private LockerAppAdapterModel adapterModel;
    private LockerAppSelectAdapterView selectAdapterView;
    private LockerAppSelectAdapterModel selectAdapterModel;
    /**
     * Set while either load runs and cleared in that load's doAfterTerminate, so repeated taps
     * cannot start overlapping requests.
     */
    private boolean isLoading = false;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.app_shortcut_select);
        // setAdapter must already have been called, because the load's callbacks write into
        // adapterModel.
        loadSavedAppList();
    }

    @Override
    public void setAdapter(LockerAppAdapterView adapterView, LockerAppAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void setSelectAdapter(LockerAppSelectAdapterView adapterView, LockerAppSelectAdapterModel adapterModel) {
        this.selectAdapterView = adapterView;
        this.selectAdapterModel = adapterModel;
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick() {
        // Gives a short 30 ms buzz as feedback when a drag starts; returning false leaves the
        // event unconsumed.
        vibrator.vibrate(30);
        return false;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moves the item one slot at a time with adjacent swaps, so the items in between each
        // shift by one. For example, a move from 1 to 4 swaps (1,2), (2,3) and (3,4), and the item
        // at 1 ends at 4.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                adapterModel.swap(i, i + 1);
            }
        }
        else {
            for (int i = fromPosition; i > toPosition; i--) {
                adapterModel.swap(i, i - 1);
            }
        }
        // One move notification covers the whole chain of swaps, because the net effect is a
        // single item moving.
        adapterView.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        adapterModel.remove(position);
        adapterView.notifyItemRemoved(position);
    }

    @Override
    public void onClearView() {
        // Saves the whole current order once the drag or swipe gesture ends, rather than once per
        // intermediate move.
        addDisposable(model.save(adapterModel.getItems())
                .subscribe(
                        () -> view.setResult(Activity.RESULT_OK),
                        throwable -> view.toast(R.string.retry_later)
                ));
        // Runs right away, not after the save finishes, because it depends only on the in-memory
        // list.
        updateEmptyView();
    }

    @Override
    public void onAddClick() {
        if (isLoading) return;
        loadAppList();
    }

    @Override
    public void onEmptyLayoutClick() {
        if (isLoading) return;
        loadAppList();
    }

    @Override
    public void onSelectItemClick(LockerApp item) {
        // Toggles selection on the item object itself, so the flag lives in the picker's list
        // until it is confirmed.
        item.setSelected(!item.isSelected());
        int position = selectAdapterModel.getItems().indexOf(item);
        // If the item is not found in the list, the whole list is redrawn instead of a single row.
        if (position >= 0) selectAdapterView.notifyItemChanged(position);
        else selectAdapterView.notifyDataSetChanged();
    }

    @Override
    public void onAppSelectDialogConfirmClick() {
        // Only the items marked selected are sent; a null picker list becomes an empty list, not
        // an error.
        addDisposable(model.save(
                Stream.ofNullable(selectAdapterModel.getItems())
                        .filter(LockerApp::isSelected)
                        .toList()
        )
                .subscribe(
                        () -> {
                            // Reloads from storage so the main list shows what was actually saved.
                            loadSavedAppList();
                            view.setResult(Activity.RESULT_OK);
                        },
                        throwable -> view.toast(R.string.retry_later)
                ));
    }

    private void loadSavedAppList() {
        if (isLoading) return;
        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.savedApps()
                .doAfterTerminate(() -> {
                    view.setLoadingVisibility(View.GONE);
                    updateEmptyView();
                    isLoading = false;
                })
                .subscribe(
                        lockerApps -> {
                            adapterModel.setItems(lockerApps);
                            adapterView.notifyDataSetChanged();
                        },
                        throwable -> view.toast(R.string.retry_later)
                ));
    }

    private void loadAppList() {
        if (isLoading) return;
        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.apps()
                .doAfterTerminate(() -> {
                    view.setLoadingVisibility(View.GONE);
                    isLoading = false;
                })
                .subscribe(
                        lockerApps -> {
                            selectAdapterModel.setItems(lockerApps);
                            selectAdapterView.notifyDataSetChanged();
                            // The dialog opens only after a successful load, so it never shows a
                            // stale or empty list because of a failure.
                            view.showAppSelectDialog();
                        },
                        throwable -> view.toast(R.string.retry_later)
                ));
    }

    private void updateEmptyView() {
        view.setEmptyLayoutVisibility(adapterModel.getItemSize() == 0 ? View.VISIBLE : View.GONE);
    }
}
