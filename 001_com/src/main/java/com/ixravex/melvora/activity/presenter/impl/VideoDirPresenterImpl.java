/*
 * Runs the video directory screen: onInit sets the title and loads directories from the model into
 * the adapter, a tapped directory opens the file screen with selectCount, and an OK result from
 * that screen is handed unchanged to finishImmediately so the picked paths reach this screen's
 * caller. setExtra and setAdapter must run before onInit, since the load callback writes into the
 * adapter.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.VideoFileActivity_;
import com.ixravex.melvora.activity.adapter.model.VideoDirAdapterModel;
import com.ixravex.melvora.activity.adapter.view.VideoDirAdapterView;
import com.ixravex.melvora.activity.model.VideoDirModel;
import com.ixravex.melvora.activity.presenter.VideoDirPresenter;
import com.ixravex.melvora.activity.view.VideoDirView;
import com.ixravex.melvora.model.VideoDir;

import org.androidannotations.annotations.Bean;

public class VideoDirPresenterImpl extends BasePresenterImpl<VideoDirView> implements VideoDirPresenter {

    //region Extra

    private int selectCount;
    private VideoDirAdapterView adapterView;
    private VideoDirAdapterModel adapterModel;

    //endregion

    //region Bind

    @Bean
    VideoDirModel model;

    //endregion

    //region Implements: VideoDirPresenter

    @Override
    public void setExtra(int selectCount) {
        this.selectCount = selectCount;
    }

    @Override
    public void setAdapter(VideoDirAdapterView adapterView, VideoDirAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.picture_dir);
        loadDirList();
    }

    @Override
    public void onItemClick(VideoDir item) {
        view.startActivityForResult(
                VideoFileActivity_
                        .intent(app)
                        .dir(item)
                        .selectCount(selectCount)
                        .get(),
                433);
    }

    @Override
    public void onVideoResult(int resultCode, Intent data) {
        // A cancelled or failed pick leaves this screen open, so the user can choose another
        // directory.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        view.finishImmediately(data);
    }

    //endregion

    //region Private methods

    private void loadDirList() {
        view.setLoadingVisibility(View.VISIBLE);
        // doAfterTerminate hides the spinner after success or error alike; on success the loaded
        // list replaces the adapter items wholesale, and errors go to onApiFail.
        addDisposable(model
                .getDirList()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(pictureDirs -> {
                    adapterModel.setItems(pictureDirs);
                    adapterView.notifyDataSetChanged();
                }, this::onApiFail));
    }

    //endregion
}
