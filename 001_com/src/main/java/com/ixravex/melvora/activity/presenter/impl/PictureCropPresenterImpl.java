/*
 * Walks the user through cropping each still image one at a time, while GIFs are copied unchanged
 * on a background thread. Saved paths from both flows collect in resultList, which is returned
 * under the "data" extra. gifDone and pendingFinish link the two flows. When the last still is
 * saved before the GIF copies end, finishing waits until the GIF stream terminates. isSaving and
 * isLoading block clicks while a crop, save or image load is in progress.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.PictureCropPresenter;
import com.ixravex.melvora.activity.view.PictureCropView;
import com.ixravex.melvora.model.PictureFile;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PictureCropPresenterImpl extends BasePresenterImpl<PictureCropView> implements PictureCropPresenter {

    private List<PictureFile> imageList, gifList;
    private ArrayList<String> resultList = new ArrayList<>();
    private String dirPath,filePath;
    /**
     * Number of stills shown so far. It equals imageList.size() while the last still is on screen.
     */
    private int currentPosition = 0;
    private boolean resultOk = false;
    private boolean isLoading = false;
    private boolean isSaving = false;
    private int gifIndex = 0;
    private boolean gifDone = false;
    private boolean pendingFinish = false;

    @Override
    public void setExtra(List<PictureFile> items, String dirPath,String filePath) {
        this.dirPath = dirPath;
        this.filePath = filePath;
        // Both lists come from the same input, so a null input leaves both empty and goes down the
        // GIF-only path.
        this.imageList = Stream.ofNullable(items).filterNot(PictureFile::isGif).toList();
        this.gifList = Stream.ofNullable(items).filter(PictureFile::isGif).toList();
    }

    @Override
    public void onInit() {
        // With neither a directory nor a file path there is nowhere to save, so the screen closes
        // at once.
        if(TextUtils.isEmpty(dirPath)&&TextUtils.isEmpty(filePath)) {
            view.finish();
            return;
        }
        if (imageList.size() > 0){
            saveGif(false);
            showNext();
        } else {
            saveGif(true);
        }
    }

    @Override
    public void onCancelClick() {
        if(isSaving) return;
        if(isLoading) return;

        // Skipping the last still ends the screen. Results are returned only if something was
        // saved; otherwise the screen closes without data.
        if(currentPosition == imageList.size()) {
            if(resultOk) {
                view.finishImmediately(new Intent().putStringArrayListExtra("data", resultList));
            } else {
                view.finish();
            }
        } else {
            showNext();
        }
    }

    @Override
    public void onBackPressed() {
        if(resultOk) {
            view.finishImmediately(new Intent().putStringArrayListExtra("data", resultList));
        } else {
            view.finish();
        }
    }

    @Override
    public void onConfirmClick() {
        if(isSaving) return;
        if(isLoading) return;

        isSaving = true;
        view.setLoadingVisibility(View.VISIBLE);
        view.setCropEnabled(false);

        // The target file is created before cropping so that a failed start can delete it again.
        final File file = createPictureFile();

        try {
            view.startCrop(file);
        } catch (Throwable e) {
            // The retry toast appears only when the file existed and was actually deleted.
            Optional.ofNullable(file).filter(File::exists).filter(File::delete)
                    .ifPresent(f -> view.toast(R.string.retry_later));
            LogUtil.print(e);
            view.setLoadingVisibility(View.GONE);
            view.setCropEnabled(true);
            isSaving = false;
        }
    }

    @Override
    public void onCropFail(File file) {
        Optional.ofNullable(file).filter(File::exists).filter(File::delete)
                .ifPresent(f -> view.toast(R.string.retry_later));
        view.setLoadingVisibility(View.GONE);
        view.setCropEnabled(true);
        isSaving = false;
    }

    @Override
    public void onSaveSuccess(File file) {
        resultList.add(file.getPath());
        resultOk = true;
        // After the last still, finishing is deferred while GIFs are still copying. isSaving stays
        // true and the spinner stays visible, which blocks further clicks until saveGif finishes
        // the screen.
        if(currentPosition == imageList.size()) {
            if(!gifDone) {
                pendingFinish = true;
                return;
            }
            view.finishImmediately(new Intent().putStringArrayListExtra("data", resultList));
        } else {
            showNext();
            view.setLoadingVisibility(View.GONE);
            view.setCropEnabled(true);
            isSaving = false;
        }
    }

    @Override
    public void onSaveFail(File file) {
        // savePicture passes null on failure, so no toast appears then; only the crop flow's file
        // gets removed with a toast.
        Optional.ofNullable(file).filter(File::exists).filter(File::delete)
                .ifPresent(f -> view.toast(R.string.retry_later));
        view.setLoadingVisibility(View.GONE);
        view.setCropEnabled(true);
        isSaving = false;
    }

    @Override
    public void onLoadFail() {
        isLoading = false;

        // A still that fails to load is skipped. If it was the last one, showNext runs past the
        // end and falls back to onBackPressed.
        showNext();
    }

    @Override
    public void onLoadSuccess() {
        isLoading = false;
    }

    @Override
    public void savePicture(Bitmap b) {
        isSaving = true;
        view.setLoadingVisibility(View.VISIBLE);
        view.setCropEnabled(false);

        // Writes a lossless PNG on the io scheduler and deletes any partial file before the error
        // is passed on to onSaveFail.
        addDisposable(Single.just(b).map(bitmap -> {
            File file = createPictureFile();

            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Throwable e) {
                Optional.ofNullable(file).filter(File::exists).ifPresent(File::delete);
                throw e;
            }

            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess, e -> onSaveFail(null)));
    }

    // GIFs are copied as-is, without cropping
    private void saveGif(boolean isGifOnly) {
        if(isGifOnly) {
            view.setLoadingVisibility(View.VISIBLE);
        }
        // Copies each GIF in 8 KB chunks. The first failed copy ends the whole stream, so later
        // GIFs are not copied.
        addDisposable(Flowable.fromIterable(gifList).map(PictureFile::getPath).map(s -> {
            File newFile = createGifFile();

            try (InputStream in = new BufferedInputStream(new FileInputStream(new File(s)));
                 OutputStream out = new BufferedOutputStream(new FileOutputStream(newFile))) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Throwable e) {
                Optional.ofNullable(newFile).filter(File::exists).ifPresent(File::delete);
                throw e;
            }

            return newFile.getPath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
            resultList.add(path);
            resultOk = true;
        }, e -> {
            LogUtil.e(e);
            gifDone = true;
            // On error the screen closes only if nothing else is left to wait for. onBackPressed
            // then returns whatever was collected, if anything.
            if(isGifOnly || pendingFinish) {
                view.setLoadingVisibility(View.GONE);
                onBackPressed();
            }
        }, () -> {
            gifDone = true;
            if(isGifOnly || pendingFinish){
                view.setLoadingVisibility(View.GONE);
                view.finishImmediately(new Intent().putStringArrayListExtra("data", resultList));
            }
        }));
    }

    private void showNext() {
        isLoading = true;

        try {
            // get throws once currentPosition reaches the list size; the catch below turns that
            // into onBackPressed.
            String uri = imageList.get(currentPosition).getThumbUri();

            // Alternate between the two image views
            switch (currentPosition % 2) {
                case 0: view.setImage1(uri); break;
                case 1: view.setImage2(uri); break;
            }

            ++currentPosition;

            // Shows progress after the increment; for example, the third of five stills reads 3/5.
            view.setCountText(String.format(Locale.getDefault(), "%d/%d",
                    currentPosition, imageList.size()));
        } catch (Throwable e) {
            LogUtil.print(e);
            onBackPressed();
        }
    }

    private File createPictureFile() {
        // With a directory, each save gets a new name from DateUtil. Otherwise every save writes
        // to the single filePath.
        if(!TextUtils.isEmpty(dirPath)){
            return new File(dirPath, DateUtil.GETyyyyMMddHHmmss(0));
        } else {
            return new File(filePath);
        }
    }
    private File createGifFile(){
        if(!TextUtils.isEmpty(dirPath)){
            // The incrementing gifIndex keeps names distinct when the DateUtil string repeats. For
            // example, two GIFs copied in one pass end in 1-gif and 2-gif.
            return new File(dirPath, DateUtil.GETyyyyMMddHHmmss(0) + ++gifIndex + "-gif");
        } else {
            return new File(filePath);
        }
    }
}
