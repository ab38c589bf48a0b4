/*
 * Declares a presenter for a grid of downloadable pictures: init takes the view and a
 * GridLayoutManager, and other calls load, react to scrolling, download or show one picture, and
 * release.
 */
package com.ixravex.melvora.activity.presenter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixravex.melvora.activity.adapter.PictureDownloadAdapter;
import com.ixravex.melvora.activity.view.PictureDownloadView;
import com.ixravex.melvora.model.PictureDownload;

/**
 * Presenter of the older picture download screen.
 */
public interface PictureDownloadPresenter {

    void init(PictureDownloadView view, GridLayoutManager layoutManager);

    /**
     * Takes the view role first and the model role second; both are PictureDownloadAdapter.
     */
    void setAdapter(PictureDownloadAdapter adapterView, PictureDownloadAdapter adapterModel);

    void load();

    void onScrolled();

    void download(PictureDownload picture);

    void showPicture(PictureDownload picture);

    void release();
}
