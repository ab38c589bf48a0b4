/*
 * Forwards each `PictureDownloadPresenter` call to a `LockerPictureDownloadPresenterImpl_` made
 * per instance. `init` must come first: it keeps the grid layout manager and hands over the view.
 * `load` starts the wrapped presenter, scrolls pass it the last visible position and the item
 * count, and clicks pass the inner picture. `release` destroys the wrapped presenter.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixravex.melvora.activity.adapter.PictureDownloadAdapter;
import com.ixravex.melvora.activity.presenter.PictureDownloadPresenter;
import com.ixravex.melvora.activity.view.PictureDownloadView;
import com.ixravex.melvora.model.PictureDownload;

/**
 * The older picture download screen on the current picture download presenter: the idol's
 * pictures come page by page from the main API, download saves one as a lock-screen picture and a
 * click opens its page.
 */
public class PictureDownloadPresenterFactory implements PictureDownloadPresenter {

    private final LockerPictureDownloadPresenterImpl pictures;
    /**
     * Used only to read scroll positions; null until `init`.
     */
    private GridLayoutManager layoutManager;

    private PictureDownloadPresenterFactory(Context context) {
        pictures = LockerPictureDownloadPresenterImpl_.getInstance_(context);
    }

    public static PictureDownloadPresenterFactory getInstance(Context context) {
        return new PictureDownloadPresenterFactory(context);
    }

    @Override
    public void init(PictureDownloadView view, GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        pictures.setView(view);
    }

    @Override
    public void setAdapter(PictureDownloadAdapter adapterView, PictureDownloadAdapter adapterModel) {
        // Both adapters are passed on in the same order they arrive.
        pictures.setAdapter(adapterView, adapterModel);
    }

    @Override
    public void load() {
        pictures.onInit();
    }

    @Override
    public void onScrolled() {
        // E.g. with 20 items and row 19 last visible, this calls `onScroll(19, 20)`; the wrapped
        // presenter decides whether to load more.
        pictures.onScroll(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
    }

    @Override
    public void download(PictureDownload picture) {
        // Unwraps the picture held by the `PictureDownload` before saving.
        pictures.onSaveClick(picture.getPicture());
    }

    @Override
    public void showPicture(PictureDownload picture) {
        pictures.onMoveClick(picture.getPicture());
    }

    @Override
    public void release() {
        pictures.onDestroy();
    }
}
