/*
 * Presenter contract for PictureCropView: it takes the pictures with a directory and referer,
 * saves a Bitmap, and gets save, crop and load outcomes plus cancel, confirm and back events.
 */
package com.ixravex.melvora.activity.presenter;

import android.graphics.Bitmap;

import com.ixravex.melvora.activity.view.PictureCropView;
import com.ixravex.melvora.model.PictureFile;

import java.io.File;
import java.util.List;

public interface PictureCropPresenter extends BasePresenter<PictureCropView> {
    /**
     * Supplies a list of PictureFile entries along with directory and referer strings.
     */
    void setExtra(List<PictureFile> pictures, String directory, String referer);

    /**
     * Takes the cropped image as an Android Bitmap.
     */
    void savePicture(Bitmap bitmap);

    /**
     * Save and crop outcomes report the File involved, for failures as well as success.
     */
    void onSaveSuccess(File filePath);

    void onSaveFail(File filePath);

    void onCropFail(File filePath);

    void onCancelClick();

    void onConfirmClick();

    void onLoadFail();

    void onLoadSuccess();

    void onBackPressed();
}
