/*
 * Drives the screen that lists the pictures in one folder and tracks which are selected. onInit
 * titles the screen with the folder name and loads its files into the adapter model. A tap either
 * opens the crop screen at once with that one picture or toggles its selection, and
 * onCompleteClick sends every selected picture to the crop screen. An OK crop result finishes this
 * screen with the returned data. setExtra and setAdapter must run before onInit.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Stream;
import com.ixravex.melvora.activity.PictureCropActivity_;
import com.ixravex.melvora.activity.adapter.model.PictureFileAdapterModel;
import com.ixravex.melvora.activity.adapter.view.PictureFileAdapterView;
import com.ixravex.melvora.activity.model.PictureFileModel;
import com.ixravex.melvora.activity.presenter.PictureFilePresenter;
import com.ixravex.melvora.activity.view.PictureFileView;
import com.ixravex.melvora.model.PictureDir;
import com.ixravex.melvora.model.PictureFile;

import org.parceler.Parcels;

public class PictureFilePresenterImpl
        extends BasePresenterImpl<PictureFileView>
        implements PictureFilePresenter {

    PictureFileModel model;

    private PictureDir dir;
    private String cropMode;
    private int selectCount;
    private String dirPath;
    private String filePath;
    private boolean gifEnabled;

    private PictureFileAdapterView adapterView;
    private PictureFileAdapterModel adapterModel;

    /**
     * Running count of selected items, kept in step with PictureFile.isSelected by onItemClick. It
     * decides when the complete button shows and when the selection limit blocks new picks.
     */
    private int selectedCount = 0;

    @Override
    public void setExtra(PictureDir dir, String cropMode, int selectCount, String dirPath, String filePath, boolean gifEnabled) {
        this.dir = dir;
        this.cropMode = cropMode;
        this.selectCount = selectCount;
        this.dirPath = dirPath;
        this.filePath = filePath;
        this.gifEnabled = gifEnabled;
    }

    @Override
    public void setAdapter(PictureFileAdapterView adapterView, PictureFileAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(dir.getName());
        loadFileList();
    }

    @Override
    public void onCompleteClick() {
        // Only items flagged as selected are wrapped and sent. If the adapter model has no item
        // list, an empty list is sent.
        view.startActivityForResult(PictureCropActivity_.intent(app)
                .cropMode(cropMode)
                .dirPath(dirPath)
                .filePath(filePath)
                .items(Parcels.wrap(Stream.ofNullable(adapterModel.getItems())
                        .filter(PictureFile::isSelected)
                        .toList()))
                .get(), 1);
    }

    @Override
    public void onItemClick(PictureFile item) {
        // Single-pick mode: when a target filePath is set and selectCount is at most 1, a tap
        // skips selection and crops just this picture.
        if (!TextUtils.isEmpty(filePath) && selectCount <= 1) {
            view.startActivityForResult(PictureCropActivity_.intent(app)
                    .cropMode(cropMode)
                    .dirPath(dirPath)
                    .filePath(filePath)
                    .items(Parcels.wrap(Stream.ofNullable(item).toList()))
                    .get(), 1);

        } else {
            // Selecting a new item is blocked once the limit is reached, while deselecting always
            // goes through; a selectCount of 0 or below means no limit. Example: with selectCount
            // 3 and 3 items selected, a tap on an unselected item returns here unchanged.
            if (!item.isSelected() && selectCount > 0 && selectedCount >= selectCount) {
                return;
            }
            boolean selected = !item.isSelected();
            item.setSelected(selected);
            int oldCount = selectedCount;
            if (selected) {
                selectedCount++;

            } else {
                selectedCount--;
            }

            // The complete button changes only when the count crosses between 0 and 1. It shows
            // with the first selection and hides when the last one is cleared; moving from 2 to 3
            // leaves it alone.
            if (oldCount == 0 && selectedCount == 1) {
                view.setCompleteVisibility(View.VISIBLE);

            } else if (oldCount == 1 && selectedCount == 0) {
                view.setCompleteVisibility(View.GONE);
            }

            // Finds the tapped item's position by equals and redraws only that row. Nothing is
            // redrawn if the item is not in the list.
            Stream.ofNullable(adapterModel.getItems())
                    .indexed()
                    .filter(i -> i.getSecond().equals(item))
                    .findFirst()
                    .ifPresent(i -> adapterView.notifyItemChanged(i.getFirst()));
        }
    }

    @Override
    public void onCropResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                view.finishImmediately(data);
                break;
        }
    }

    private void loadFileList() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.getFileList(dir, gifEnabled)
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(pictureFiles -> {
                    adapterModel.setItems(pictureFiles);
                    adapterView.notifyDataSetChanged();

                }, this::onApiFail));
    }

}
