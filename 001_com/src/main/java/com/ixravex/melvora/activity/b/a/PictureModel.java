/*
 * Puts the older lock-screen picture screen on the locker picture presenter. init attaches the
 * view to both this class and that presenter; setAdapter and load must follow before clicks and
 * results come in. Nearly every call is forwarded one to one. Activity results are sorted here by
 * this class's two request codes.
 */
package com.ixravex.melvora.activity.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.activity.adapter.PictureSelectAdapter2;
import com.ixravex.melvora.activity.presenter.PictureSelectPresenter;
import com.ixravex.melvora.activity.presenter.impl.LockerPictureSelectPresenterImpl;
import com.ixravex.melvora.activity.presenter.impl.LockerPictureSelectPresenterImpl_;
import com.ixravex.melvora.activity.view.PictureSelectView2;

/**
 * The older lock-screen picture screen on the current picture select presenter: its pictures,
 * downloading, adding from the gallery, deleting and choosing work as in the current screen.
 */
public class PictureModel implements PictureSelectPresenter {

    /**
     * Request code for a picture download; onActivityResult sends its result to onDownloadResult.
     */
    private static final int REQUEST_DOWNLOAD = 723;
    /**
     * Request code for adding a picture; onActivityResult sends its result to onPictureResult.
     */
    private static final int REQUEST_PICTURE = 724;

    private final LockerPictureSelectPresenterImpl pictures;
    private PictureSelectView2 view;

    private PictureModel(Context context) {
        // Each PictureModel wraps its own locker presenter, built from the given context.
        pictures = LockerPictureSelectPresenterImpl_.getInstance_(context);
    }

    public static PictureModel create(Context context) {
        return new PictureModel(context);
    }

    @Override
    public void init(PictureSelectView2 view) {
        // Keeps the view for load, which must therefore come after init.
        this.view = view;
        pictures.setView(view);
    }

    @Override
    public void setAdapter(PictureSelectAdapter2 adapterView, PictureSelectAdapter2 adapterModel) {
        // The same adapter can be passed twice, once in its view role and once in its model role,
        // as the current presenter asks for.
        pictures.setAdapter(adapterView, adapterModel);
    }

    @Override
    public void load() {
        // Tells the view which stored preference keys its random order and notification bar
        // switches use.
        view.setRandomOrderPref("randomImage");
        view.setHideNotibarPref("hideNotibar");
        // Clears the extra flag before onInit, so loading starts without the extra mode.
        pictures.setExtra(false);
        pictures.onInit();
    }

    /**
     * A picture downloaded elsewhere shows as after a download from this screen.
     */
    @Override
    public void refresh() {
        // Passing RESULT_OK reloads the pictures exactly as a successful download from this screen
        // would.
        pictures.onDownloadResult(Activity.RESULT_OK);
    }

    @Override
    public void onItemClick(PictureSelectAdapter2.SelectableItem item) {
        // The list's selectable wrapper is unwrapped, so the current presenter gets only the
        // picture.
        pictures.onItemClick(item.getPicture());
    }

    @Override
    public void addPicture() {
        pictures.onAddClick();
    }

    @Override
    public void onDeleteClick() {
        pictures.onDeleteClick();
    }

    @Override
    public void selectAll() {
        pictures.onSelectAllClick();
    }

    @Override
    public void confirm() {
        pictures.onConfirmClick();
    }

    @Override
    public void deleteSelected() {
        pictures.onDeleteDialogConfirmClick();
    }

    @Override
    public void setHideNotibar(boolean on) {
        pictures.onHideNotibarOnOff(on);
    }

    @Override
    public void onBackPressed() {
        pictures.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are dropped.
        switch (requestCode) {
            case REQUEST_DOWNLOAD:
                pictures.onDownloadResult(resultCode);
                break;
            case REQUEST_PICTURE:
                pictures.onPictureResult(resultCode);
                break;
        }
    }

    /**
     * The current presenter keeps its work until the screen is gone, so stopping changes nothing.
     */
    @Override
    public void onStop() {
    }
}
