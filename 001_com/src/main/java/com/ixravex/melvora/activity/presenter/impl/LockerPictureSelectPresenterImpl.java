/*
 * Drives a picture-choosing screen with two modes. Mode 0 toggles which pictures are selected and
 * saves each choice as a boolean keyed by the picture path. Mode 1 marks pictures for deletion and
 * shows a confirm action while at least one is marked. Each successful asynchronous load calls
 * setMode(0), which rebuilds the toolbar actions and recounts selections, while the isLoading and
 * isDeleting flags block user actions during work in flight. setAdapter must run before onInit,
 * because onInit reads and updates the adapter model.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerActivity_;
import com.ixravex.melvora.activity.LockerPictureDownloadActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.adapter.model.LockerPictureSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerPictureSelectAdapterView;
import com.ixravex.melvora.activity.model.LockerPictureSelectModel;
import com.ixravex.melvora.activity.presenter.LockerPictureSelectPresenter;
import com.ixravex.melvora.activity.view.LockerPictureSelectView;
import com.ixravex.melvora.model.locker.LockerPicture;
import com.ixravex.melvora.util.FileUtil;

import java.io.File;
import java.util.List;

public class LockerPictureSelectPresenterImpl extends BasePresenterImpl<LockerPictureSelectView> implements LockerPictureSelectPresenter {

    LockerPictureSelectModel model;

    private LockerPictureSelectAdapterView adapterView;
    private LockerPictureSelectAdapterModel adapterModel;

    /**
     * Chooses the preference store, background directory and title strings, and removes the extra
     * leading adapter row; it must be set through setExtra before onInit.
     */
    private boolean isIlko;

    /**
     * Recomputed from the items in setMode(0), then moved by one on each mode-0 click.
     */
    private int selectCount = 0;
    /**
     * Its moves between 0 and 1 decide when the confirm action is added or removed.
     */
    private int deleteCount = 0;
    private boolean isLoading = false;
    private boolean isDeleting = false;

    @Override
    public void onInit() {
        // Compares the stored idolId with a fixed id; a match, like isIlko, removes the extra row
        // from the position offset used in onItemClick.
        boolean isCustomIdol = "2a42b3e2848647dea4274ab20bff1559".equals(prefUtil.getString("idolId"));
        adapterModel.setCustomIdol(isCustomIdol);
        adapterModel.setIlko(isIlko);
        adapterView.notifyDataSetChanged();

        loadPictures();
    }

    @Override
    public void setAdapter(LockerPictureSelectAdapterView view, LockerPictureSelectAdapterModel model) {
        adapterView = view;
        adapterModel = model;
    }

    @Override
    public void setExtra(boolean isIlko) {
        this.isIlko = isIlko;
    }

    @Override
    public void onItemClick(LockerPicture item) {
        if (isLoading || isDeleting) return;
        switch (adapterModel.getMode()) {
            case 0:
                boolean isSelected = !item.isSelected();
                item.setSelected(isSelected);

                // Each picture set has its own preference file, so a selection is saved under its
                // path in the file for the current set.
                SharedPreferences preferences = isIlko ? prefUtil.getImagePreference() : prefUtil.getPreference();
                preferences.edit().putBoolean(item.getPath(), isSelected).apply();

                if (isSelected) {
                    selectCount++;
                } else {
                    selectCount--;
                }

                // Marks the screen result as OK so the caller sees that the selection changed.
                view.setResult(Activity.RESULT_OK);
                break;
            case 1:
                boolean isDelete = !item.isDelete();
                item.setDelete(isDelete);

                int preCount = deleteCount;
                if (isDelete) {
                    deleteCount++;
                } else {
                    deleteCount--;
                }

                // The confirm action is added only on the first mark and removed only when the
                // last one is cleared; going from 2 marks to 1 leaves it in place.
                if (preCount == 0 && deleteCount == 1) {
                    view.addConfirmAction();
                } else if (preCount == 1 && deleteCount == 0) {
                    view.removeConfirmAction();
                }
                break;
        }

        // The row refresh uses the item index plus one, plus one more unless isIlko or the custom
        // idol applies: index 2 becomes row 4, or row 3 for Ilko. If the item is not found, the
        // whole list refreshes.
        setToolbarTitle();

        // adapter positions are shifted by the leading non-picture items
        Stream.ofNullable(adapterModel.getItems())
                .findIndexed((i, value) -> value.equals(item))
                .map(IntPair::getFirst)
                .map(i -> i + 1 + (isIlko || adapterModel.isCustomIdol() ? 0 : 1))
                .ifPresentOrElse(adapterView::notifyItemChanged, adapterView::notifyDataSetChanged);
    }

    @Override
    public void onDownloadClick() {
        if (isLoading) return;
        view.startActivityForResult(LockerPictureDownloadActivity_.intent(app).get(), 723);
    }

    @Override
    public void onHideNotibarOnOff(boolean on) {
        // The on flag is ignored, so either toggle closes the locker activity.
        app.finishActivity(LockerActivity_.class);
    }

    @Override
    public void onBackPressed() {
        switch (adapterModel.getMode()) {
            case 0:
                view.finish();
                break;
            case 1:
                // Back in delete mode returns to select mode instead of leaving; marks stay on the
                // items until delete mode is entered again, which clears them.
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
        File backPath = isIlko ? FileUtil.getIlkoBackgroundPath() : FileUtil.getBackgroundPath();
        // Opens the folder picker on the background directory of the current set, with display
        // cropping and GIFs allowed.
        view.startActivityForResult(PictureDirActivity_.intent(app)
                .dirPath(backPath.getPath())
                .cropMode("CROP_DISPLAY")
                .gifEnabled(true)
                .get(), 724);
    }

    @Override
    public void onDeleteClick() {
        if (isLoading || isDeleting) return;
        setMode(1);
    }

    @Override
    public void onSelectAllClick() {
        if (isLoading || isDeleting) return;

        // select is true when any item is still unmarked, so one press marks all and a press with
        // all marked clears all; on an empty list select is false.
        boolean select = Stream.ofNullable(adapterModel.getItems())
                .filterNot(LockerPicture::isDelete)
                .findFirst()
                .isPresent();

        Stream.ofNullable(adapterModel.getItems()).forEach(it -> it.setDelete(select));

        adapterView.notifyDataSetChanged();

        int preCount = deleteCount;
        // The confirm action is added only when nothing was marked before, because otherwise it is
        // already shown.
        deleteCount = select ? adapterModel.getItemSize() : 0;
        if (select) {
            if (preCount == 0) view.addConfirmAction();
        } else {
            view.removeConfirmAction();
        }

        setToolbarTitle();
    }

    @Override
    public void onDeleteDialogConfirmClick() {
        if (isLoading || isDeleting) return;
        deletePictures();
    }

    @Override
    public void onDownloadResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) return;
        view.setResult(Activity.RESULT_OK);
        loadPictures();
    }

    @Override
    public void onPictureResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) return;
        view.setResult(Activity.RESULT_OK);
        loadPictures();
    }

    private void setMode(int mode) {
        // Clears the old actions so each mode builds only its own toolbar set.
        view.clearActionItem();

        switch (mode) {
            case 0:
                selectCount = (int) Stream.ofNullable(adapterModel.getItems())
                        .filter(LockerPicture::isSelected)
                        .count();

                view.addAddAction();

                // Delete is offered only when there are pictures to delete.
                if (adapterModel.getItemSize() > 0) {
                    view.addDeleteAction();
                }
                break;
            case 1:
                // Entering delete mode always starts with no items marked.
                deleteCount = 0;

                Stream.ofNullable(adapterModel.getItems())
                        .forEach(it -> it.setDelete(false));

                view.addSelectAllAction();
                break;
        }

        adapterModel.setMode(mode);
        adapterView.notifyDataSetChanged();
        setToolbarTitle();
    }

    private void setToolbarTitle() {
        // With 10 items and 3 selected in mode 0, the title gets " (3/10)". With no items, or a
        // mode other than 0 or 1 (which maps to null), the plain title is used.
        Optional.ofNullable(adapterModel.getItemSize())
                .filter(count -> count > 0)
                .map(count -> {
                    switch (adapterModel.getMode()) {
                        case 0:
                            return String.format(app.getString(isIlko ? R.string.ilko_picture_select : R.string.picture_select) + " (%d/%d)", selectCount, count);
                        case 1:
                            return String.format(app.getString(isIlko ? R.string.ilko_picture_select_delete : R.string.picture_select_delete) + " (%d/%d)", deleteCount, count);
                    }
                    return null;
                })
                .executeIfPresent(view::setToolbarTitle)
                .executeIfAbsent(() -> view.setToolbarTitle(isIlko ? R.string.ilko_picture_select : R.string.picture_select));
    }

    private void loadPictures() {
        // A load already running is not started again.
        if (isLoading) return;
        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);

        addDisposable(model.lockerPictures(isIlko)
                .doAfterTerminate(() -> {
                    isLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(lockerPictures -> {
                    adapterModel.setItems(lockerPictures);
                    adapterView.notifyDataSetChanged();
                    // Every load ends in mode 0, so a reload also leaves delete mode and recounts
                    // selections.
                    setMode(0);
                }, e -> {
                    view.toast(R.string.retry_later);
                }));
    }

    private void deletePictures() {
        if (isDeleting) return;
        isDeleting = true;
        view.setLoadingVisibility(View.VISIBLE);

        // The marked items are gathered before the asynchronous delete starts.
        List<LockerPicture> deletePictures = Stream.ofNullable(adapterModel.getItems())
                .filter(LockerPicture::isDelete)
                .toList();
        addDisposable(model.deletePictures(deletePictures, isIlko)
                .doAfterTerminate(() -> {
                    isDeleting = false;
                    // The completion handler runs first and starts loadPictures, so after a
                    // successful delete isLoading is already true and the spinner stays up for the
                    // reload.
                    if (!isLoading) view.setLoadingVisibility(View.GONE);
                })
                .subscribe(() -> {
                    loadPictures();
                    view.setResult(Activity.RESULT_OK);
                }, e -> {
                    view.toast(R.string.retry_later);
                }));
    }

}
