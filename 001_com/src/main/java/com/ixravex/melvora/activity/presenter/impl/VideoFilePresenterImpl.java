/*
 * Runs the video file list of one directory and returns the chosen file paths to the caller as a
 * string ArrayList extra named "data" with RESULT_OK. setExtra must run before onInit, which reads
 * the directory name for the title and loads that directory's files into the adapter. With
 * selectCount above 1, taps toggle selection up to that limit and the complete action returns
 * every selected path; otherwise a single tap returns that one file at once.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.annimon.stream.Stream;
import com.ixravex.melvora.activity.adapter.model.VideoFileAdapterModel;
import com.ixravex.melvora.activity.adapter.view.VideoFileAdapterView;
import com.ixravex.melvora.activity.model.VideoFileModel;
import com.ixravex.melvora.activity.presenter.VideoFilePresenter;
import com.ixravex.melvora.activity.view.VideoFileView;
import com.ixravex.melvora.model.VideoDir;
import com.ixravex.melvora.model.VideoFile;

import org.androidannotations.annotations.Bean;

import java.util.ArrayList;

public class VideoFilePresenterImpl extends BasePresenterImpl<VideoFileView> implements VideoFilePresenter {

    //region Extra

    private VideoDir dir;
    /**
     * Selection limit; a value of 1 or less puts onItemClick into single-pick mode.
     */
    private int selectCount;
    private VideoFileAdapterView adapterView;
    private VideoFileAdapterModel adapterModel;

    //endregion

    //region Model

    @Bean
    VideoFileModel model;

    //endregion

    //region Variable

    private int selectedCount = 0;

    //endregion

    //region Implements: VideoFilePresenter

    @Override
    public void setExtra(VideoDir dir, int selectCount) {
        this.dir = dir;
        this.selectCount = selectCount;
    }

    @Override
    public void setAdapter(VideoFileAdapterView adapterView, VideoFileAdapterModel adapterModel) {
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
        // A null item list gives an empty stream, so the caller still gets RESULT_OK with an empty
        // "data" list.
        ArrayList<String> list = new ArrayList<>();
        Stream.ofNullable(adapterModel.getItems())
                .filter(VideoFile::isSelected)
                .map(VideoFile::getPath)
                .forEach(list::add);
        view.finishWithResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", list));
    }

    @Override
    public void onItemClick(VideoFile item) {
        if(selectCount > 1) {
            boolean select = !item.isSelected();
            // Example: with selectCount 3 and selectedCount 3, tapping an unselected item returns
            // here with no change, while tapping a selected one still deselects it.
            if(select && selectedCount >= selectCount) {
                return;
            }
            item.setSelected(select);
            int pre = selectedCount;
            if(select) {
                selectedCount++;
            }
            else {
                selectedCount--;
            }

            // The complete action is shown only on the 0 to 1 transition and hidden on 1 to 0, so
            // it is visible whenever at least one item is selected.
            if(pre == 0 && selectedCount == 1) {
                view.setCompleteVisibility(View.VISIBLE);
            }
            else if(pre == 1 && selectedCount == 0) {
                view.setCompleteVisibility(View.GONE);
            }

            // Finds the tapped item's position by equals and refreshes just that row; if no
            // element matches, nothing is redrawn.
            Stream.ofNullable(adapterModel.getItems())
                    .indexed()
                    .filter(p -> p.getSecond().equals(item))
                    .findFirst()
                    .ifPresent(p -> adapterView.notifyItemChanged(p.getFirst()));
        }
        else {
            ArrayList<String> list = new ArrayList<>();
            list.add(item.getPath());
            view.finishWithResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", list));
        }
    }

    //endregion

    //region Private methods

    private void loadFileList() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model
                .getFileList(dir)
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(videoFiles -> {
                    adapterModel.setItems(videoFiles);
                    adapterView.notifyDataSetChanged();
                }, this::onApiFail));
    }

    //endregion
}
