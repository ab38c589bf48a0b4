/*
 * Runs the older ilko picture select screen on a LockerPictureSelectPresenterImpl taken from the
 * context and hands each screen event to it. This class keeps the view only for its own preference
 * setup. setView must come before onViewReady, which writes two preference keys on the view and
 * then starts the inner presenter. Activity results reach the inner presenter by request code.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.activity.adapter.PictureSelectAdapter;
import com.ixravex.melvora.activity.presenter.IlkoPictureSelectPresenter;
import com.ixravex.melvora.activity.view.IlkoPictureSelectView;

/**
 * The older ilko picture select screen on the current picture select presenter (ilko pictures):
 * its pictures, downloading, adding from the gallery, deleting and choosing work as in the
 * current screen.
 */
public class UserSession2 implements IlkoPictureSelectPresenter {

    /**
     * Request codes matched in onActivityResult; a result with any other code falls through the
     * switch and is dropped.
     */
    private static final int REQUEST_DOWNLOAD = 723;
    private static final int REQUEST_PICTURE = 724;

    private final LockerPictureSelectPresenterImpl pictures;
    private IlkoPictureSelectView view;

    private UserSession2(Context context) {
        pictures = LockerPictureSelectPresenterImpl_.getInstance_(context);
    }

    /**
     * Builds a new wrapper on every call rather than returning a shared one.
     */
    public static UserSession2 getInstance(Context context) {
        return new UserSession2(context);
    }

    @Override
    public void setView(IlkoPictureSelectView view) {
        this.view = view;
        // The same view goes to the inner presenter, which drives it through the
        // LockerPictureSelectView calls that IlkoPictureSelectView maps onto its own.
        pictures.setView(view);
    }

    @Override
    public void setAdapter(PictureSelectAdapter adapterView, PictureSelectAdapter adapterModel) {
        pictures.setAdapter(adapterView, adapterModel);
    }

    @Override
    public void onViewReady() {
        view.setRandomOrderPref("randomIlkoImage");
        view.setHideNotibarPref("hideNotibar");
        // The flag is set before onInit so it is already in place when the inner presenter
        // initializes.
        pictures.setExtra(true);
        pictures.onInit();
    }

    @Override
    public void onItemClick(PictureSelectAdapter.PictureItem item) {
        // The inner presenter works on the picture itself, so the adapter item is unwrapped here.
        pictures.onItemClick(item.getPicture());
    }

    @Override
    public void onAddClick() {
        pictures.onAddClick();
    }

    @Override
    public void onDeleteClick() {
        pictures.onDeleteClick();
    }

    @Override
    public void onSelectAllClick() {
        pictures.onSelectAllClick();
    }

    @Override
    public void onConfirmClick() {
        pictures.onConfirmClick();
    }

    @Override
    public void deleteSelected() {
        pictures.onDeleteDialogConfirmClick();
    }

    @Override
    public void onBackPressed() {
        pictures.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DOWNLOAD:
                pictures.onDownloadResult(resultCode);
                break;
            case REQUEST_PICTURE:
                pictures.onPictureResult(resultCode);
                break;
        }
    }
}
