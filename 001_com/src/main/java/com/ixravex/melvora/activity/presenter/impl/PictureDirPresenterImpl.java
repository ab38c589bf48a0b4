/*
 * Drives the picture-folder list screen. onInit sets the title and loads folders from the model;
 * the result fills the adapter model and refreshes the adapter view. Tapping a folder opens the
 * file screen with the options given to setExtra, and an OK result from that screen finishes this
 * one with the returned data. setExtra and setAdapter must be called before onInit, because
 * loading and clicks read the fields they set.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PictureFileActivity_;
import com.ixravex.melvora.activity.adapter.model.PictureDirAdapterModel;
import com.ixravex.melvora.activity.adapter.view.PictureDirAdapterView;
import com.ixravex.melvora.activity.model.PictureDirModel;
import com.ixravex.melvora.activity.presenter.PictureDirPresenter;
import com.ixravex.melvora.activity.view.PictureDirView;
import com.ixravex.melvora.model.PictureDir;

public class PictureDirPresenterImpl
        extends BasePresenterImpl<PictureDirView>
        implements PictureDirPresenter {

    PictureDirModel model;

    private String cropMode;
    private int selectCount;
    private String dirPath;
    private String filePath;
    private boolean gifEnabled;

    private PictureDirAdapterView adapterView;
    private PictureDirAdapterModel adapterModel;

    /**
     * Most of these options are only forwarded to the file screen. gifEnabled is also passed to
     * the model, where it affects the folder list.
     */
    @Override
    public void setExtra(String cropMode, int selectCount, String dirPath, String filePath, boolean gifEnabled) {
        this.cropMode = cropMode;
        this.selectCount = selectCount;
        this.dirPath = dirPath;
        this.filePath = filePath;
        this.gifEnabled = gifEnabled;
    }

    @Override
    public void setAdapter(PictureDirAdapterView adapterView, PictureDirAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.picture_dir);
        loadDirList();
    }

    @Override
    public void onItemClick(PictureDir item) {
        view.startActivityForResult(PictureFileActivity_.intent(app)
                .dir(item)
                .cropMode(cropMode)
                .selectCount(selectCount)
                .dirPath(dirPath)
                .filePath(filePath)
                .gifEnabled(gifEnabled)
                .get(), 1);
    }

    @Override
    public void onPictureResult(int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is ignored, so the user stays on the
        // folder list.
        switch (resultCode) {
            case Activity.RESULT_OK:
                view.finishImmediately(data);
                break;
        }
    }

    private void loadDirList() {
        // The spinner is hidden in doAfterTerminate, so it goes away after success and after an
        // error alike. Errors go to onApiFail, and the list is left as it was.
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.getDirList(gifEnabled)
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(pictureDirs -> {
                    adapterModel.setItems(pictureDirs);
                    adapterView.notifyDataSetChanged();

                }, this::onApiFail));
    }

}
