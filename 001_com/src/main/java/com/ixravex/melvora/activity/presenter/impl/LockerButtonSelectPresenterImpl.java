/*
 * Runs a screen that lists locker button images in one of two modes. In mode 0 a tap toggles
 * whether a button is used and saves that flag in preferences. In mode 1 taps mark buttons for
 * deletion, and a confirmation dialog deletes them. isIlko, set through setExtra before onInit,
 * picks the preference store, image folder and title strings for the whole screen. The counters,
 * toolbar actions and adapter mode are kept in step by setMode and setToolbarTitle. Every load
 * ends in setMode(0), and isLoading and isDeleting block user actions while requests run.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.adapter.model.LockerButtonSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerButtonSelectAdapterView;
import com.ixravex.melvora.activity.model.LockerButtonSelectModel;
import com.ixravex.melvora.activity.presenter.LockerButtonSelectPresenter;
import com.ixravex.melvora.activity.view.LockerButtonSelectView;
import com.ixravex.melvora.model.locker.LockerButton;
import com.ixravex.melvora.util.FileUtil;

import java.io.File;

public class LockerButtonSelectPresenterImpl extends BasePresenterImpl<LockerButtonSelectView> implements LockerButtonSelectPresenter {
    LockerButtonSelectModel model;

    private LockerButtonSelectAdapterView adapterView;
    private LockerButtonSelectAdapterModel adapterModel;
    /**
     * Number of items marked selected in mode 0; setMode(0) recounts it from the items.
     */
    private int selectCount = 0;
    /**
     * Number of items marked for deletion in mode 1. The confirm action is on the toolbar exactly
     * when this is above zero.
     */
    private int deleteCount = 0;
    private boolean isIlko;
    private boolean isLoading = false;
    private boolean isDeleting = false;


    @Override
    public void onInit() {
        // Passes the flag set by setExtra to the adapter, so setExtra must be called before
        // onInit.
        adapterModel.setIlko(isIlko);
        adapterView.notifyDataSetChanged();
        loadButtons();
    }

    @Override
    public void setAdapter(LockerButtonSelectAdapterView adapterView, LockerButtonSelectAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void setExtra(boolean isIlko) {
        this.isIlko = isIlko;
    }

    @Override
    public void onItemClick(LockerButton item) {
        if (isLoading || isDeleting) return;
        switch (adapterModel.getMode()) {
            case 0:
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                SharedPreferences pref = isIlko ? prefUtil.getImagePreference() : prefUtil.getPreference();
                // The item's file path is the preference key, so each button's on/off state
                // survives reloads and is read back by whoever loads the buttons.
                pref.edit().putBoolean(item.getPath(), selected).apply();
                if (selected) selectCount++;
                else selectCount--;
                view.setResult(Activity.RESULT_OK);
                break;
            case 1:
                boolean delete = !item.isDelete();
                item.setDelete(delete);
                int tempDeleteCount = deleteCount;
                if (delete) tempDeleteCount++;
                else tempDeleteCount--;
                // Adds the confirm action only on the move from 0 to 1 and removes it only on the
                // move from 1 to 0, so the action is never added twice. For example, marking a
                // third item (2 to 3) leaves the toolbar alone.
                if (deleteCount == 0 && tempDeleteCount == 1)
                    view.addConfirmAction();
                else if (deleteCount == 1 && tempDeleteCount == 0)
                    view.removeConfirmAction();
                deleteCount = tempDeleteCount;
                break;
        }
        setToolbarTitle();
        // Adapter positions are one ahead of list indexes, so the item at list index 2 is
        // refreshed at adapter position 3; if the item is not found, the whole list is redrawn.
        Optional<Integer> _position = Stream.ofNullable(adapterModel.getItems())
                .findIndexed((pos, value) -> value.equals(item))
                .map(IntPair::getFirst)
                .map(i -> i + 1);
        if (_position.isPresent()) adapterView.notifyItemChanged(_position.get());
        else adapterView.notifyDataSetChanged();
    }

    @Override
    public void onHideButtonOnOff(boolean isOn) {
        view.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        // The back button in delete mode returns to select mode instead of closing the screen.
        switch (adapterModel.getMode()) {
            case 0:
                view.finish();
                break;
            case 1:
                setMode(0);
                break;
        }
    }

    @Override
    public void onConfirmClick() {
        if (isLoading || isDeleting) return;
        view.showDeleteDialog();
    }

    @Override
    public void onAddClick() {
        if (isLoading || isDeleting) return;
        File tempDir = isIlko ? FileUtil.getIlkoButtonPath() : FileUtil.getButtonPath();
        // Opens the picture picker on the chosen folder with a square crop and GIFs allowed.
        // Request code 219 identifies the result, and its outcome comes back through
        // onButtonResult.
        view.startActivityForResult(PictureDirActivity_.intent(app)
                .dirPath(tempDir.getPath())
                .cropMode(CropImageView.CropMode.SQUARE.toString())
                .gifEnabled(true)
                .get(), 219);
    }

    @Override
    public void onDeleteClick() {
        if (isLoading || isDeleting) return;
        setMode(1);
    }

    @Override
    public void onSelectAllClick() {
        if (isLoading || isDeleting) return;
        // Selects all if any item is still unmarked, and otherwise clears all marks. For example,
        // with 3 of 5 marked every item becomes marked and deleteCount becomes 5; with 5 of 5
        // marked all are cleared and deleteCount becomes 0.
        boolean select = Stream.ofNullable(adapterModel.getItems())
                .filterNot(LockerButton::isDelete)
                .findFirst()
                .isPresent();
        Stream.ofNullable(adapterModel.getItems()).forEach(lockerButton -> lockerButton.setDelete(select));
        adapterView.notifyDataSetChanged();
        // The confirm action is added only when none existed, because deleteCount was 0.
        if (select && deleteCount == 0) view.addConfirmAction();
        else if (!select) view.removeConfirmAction();
        deleteCount = select ? adapterModel.getItemSize() : 0;
        setToolbarTitle();
    }

    @Override
    public void onDeleteDialogConfirmClick() {
        if (isLoading || isDeleting) return;
        deleteButtons();
    }

    @Override
    public void onButtonResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) return;
        view.setResult(Activity.RESULT_OK);
        loadButtons();
    }

    private void setMode(int mode) {
        // Clears the toolbar first, because each mode rebuilds its own full set of actions.
        view.clearActionItem();
        switch (mode) {
            case 0:
                // Recounted from the items, not carried over, because a reload or deletion may
                // have changed the list since the count was last kept.
                selectCount = (int) Stream.ofNullable(adapterModel.getItems())
                        .filter(LockerButton::isSelected)
                        .count();
                view.addAddAction();
                // The delete action is offered only when there is something to delete.
                if (adapterModel.getItemSize() > 0) view.addDeleteAction();
                break;
            case 1:
                // Entering delete mode always starts with nothing marked, so marks from an earlier
                // visit cannot leak in.
                deleteCount = 0;
                Stream.ofNullable(adapterModel.getItems()).forEach(lockerButton -> lockerButton.setDelete(false));
                view.addSelectAllAction();
                break;
        }
        adapterModel.setMode(mode);
        adapterView.notifyDataSetChanged();
        setToolbarTitle();
    }

    private void setToolbarTitle() {
        switch (adapterModel.getMode()) {
            case 0:
                // Formats the resource title followed by a count, such as " (2/7)" when 2 of 7
                // buttons are selected.
                view.setToolbarTitle(String.format(
                        app.getString(isIlko ? R.string.ilko_button_select :R.string.button_select) + " (%d/%d)",
                        selectCount,
                        adapterModel.getItemSize()
                ));
                break;
            case 1:
                view.setToolbarTitle(String.format(
                        app.getString(isIlko ? R.string.ilko_button_select_delete : R.string.button_select_delete) + " (%d/%d)",
                        deleteCount,
                        adapterModel.getItemSize()
                ));
                break;
        }
    }

    private void loadButtons() {
        if (isLoading) return;
        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.lockerButtons(isIlko)
                .doAfterTerminate(() -> {
                    isLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(
                        lockerButtons -> {
                            adapterModel.setItems(lockerButtons);
                            adapterView.notifyDataSetChanged();
                            // Resets to select mode after each load, which also rebuilds the
                            // actions and recounts selectCount for the new items.
                            setMode(0);
                        },
                        throwable -> view.toast(R.string.retry_later)
                ));
    }

    private void deleteButtons() {
        if (isDeleting) return;
        isDeleting = true;
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.deleteButtons(Stream.ofNullable(adapterModel.getItems()).filter(LockerButton::isDelete).toList(), isIlko)
                .doAfterTerminate(() -> {
                    isDeleting = false;
                    // On success, loadButtons runs before this block, so isLoading is already true
                    // and the spinner stays visible until that reload ends and hides it.
                    if (!isLoading) view.setLoadingVisibility(View.GONE);
                })
                .subscribe(
                        () -> {
                            loadButtons();
                            view.setResult(Activity.RESULT_OK);
                        },
                        throwable -> view.toast(R.string.retry_later)
                ));
    }
}
