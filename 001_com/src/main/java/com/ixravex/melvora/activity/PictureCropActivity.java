/*
 * Acts as the view half of a presenter pair. Clicks, back presses and the outcome of each load or
 * crop go to PictureCropPresenter. The presenter drives the screen back through the
 * PictureCropView methods: it shows pictures, sets the count text and enables confirm, starts a
 * crop and finishes with a result. init has to run after the views are bound, because it
 * configures both crop views before presenter.onInit starts loading. The field current links show,
 * which records the visible view, to startCrop, which crops it.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.activity.presenter.PictureCropPresenter;
import com.ixravex.melvora.activity.view.PictureCropView;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.view.FixedCropImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

import java.io.File;
import java.io.InputStream;

/**
 * Crops the picked pictures one after another in the crop mode given by the caller. Two crop views
 * take turns, so the next picture loads while the last one is saved. The presenter saves each
 * crop and returns the saved paths.
 */
@EActivity
public class PictureCropActivity extends BaseActivity implements PictureCropView {

    /**
     * cropMode is either "CROP_DISPLAY" or the name of a CropMode constant. When it is null, both
     * views keep the crop library's default mode.
     */
    @Extra String cropMode;
    @Extra String dirPath;
    @Extra String filePath;
    /**
     * A Parceler wrapper; init unwraps it before handing it to the presenter.
     */
    @Extra Parcelable items;

    @ViewById FixedCropImageView image1;
    @ViewById FixedCropImageView image2;
    @ViewById TextView count;
    @ViewById View confirm;
    @ViewById View loading;

    @Bean PictureCropPresenter presenter;

    /**
     * The crop view shown last. It stays null until a picture has loaded successfully.
     */
    private FixedCropImageView current;

    @AfterViews
    void init() {
        // Both views get the mode before presenter.onInit, so whichever view receives the first
        // picture already crops correctly.
        setCropMode(image1);
        setCropMode(image2);
        presenter.setView(this);
        presenter.setExtra(Parcels.unwrap(items), dirPath, filePath);
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only when the presenter ends it.
        presenter.onBackPressed();
    }

    @Click
    void confirm() {
        presenter.onConfirmClick();
    }

    @Click
    void cancel() {
        // Notifies the presenter of the cancel, then takes the same exit path as the back key.
        presenter.onCancelClick();
        presenter.onBackPressed();
    }

    /**
     * "CROP_DISPLAY" crops to the screen's ratio; other values name a CropMode.
     */
    private void setCropMode(CropImageView view) {
        if ("CROP_DISPLAY".equals(cropMode)) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Example: a 1080x1920 display gives a 1080:1920 frame, the same 9:16 shape as the
            // screen.
            view.setCustomRatio(metrics.widthPixels, metrics.heightPixels);
        } else if (cropMode != null) {
            // A value that is not a CropMode constant name makes valueOf throw
            // IllegalArgumentException.
            view.setCropMode(CropImageView.CropMode.valueOf(cropMode));
        }
    }

    private void show(FixedCropImageView view, FixedCropImageView other, String path) {
        Bitmap bitmap = null;
        // Any failure to open or decode the picture is logged and treated as a null bitmap, which
        // reports onLoadFail.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(path))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogUtil.print(e);
        }
        if (bitmap == null) {
            presenter.onLoadFail();
            return;
        }
        view.setImageBitmap(bitmap);
        view.setVisibility(View.VISIBLE);
        // The other view is only hidden, so it can take the next picture while this one is in use.
        other.setVisibility(View.INVISIBLE);
        current = view;
        presenter.onLoadSuccess();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setCountText(CharSequence text) {
        count.setText(text);
    }

    @Override
    public void setCropEnabled(boolean enabled) {
        confirm.setEnabled(enabled);
    }

    @Override
    public void setImage1(String path) {
        show(image1, image2, path);
    }

    @Override
    public void setImage2(String path) {
        show(image2, image1, path);
    }

    @Override
    public void startCrop(File file) {
        // If no picture has loaded, or the crop yields nothing, onCropFail receives the target
        // file; otherwise the bitmap goes to the presenter to be saved.
        Bitmap bitmap = current == null ? null : current.getCroppedBitmap();
        if (bitmap == null) {
            presenter.onCropFail(file);
        } else {
            presenter.savePicture(bitmap);
        }
    }

    @Override
    public void finishImmediately(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
        // Passing zero for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }
}
