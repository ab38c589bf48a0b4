/*
 * Presenter contract for PictureFileView, with an adapter pair and a six-value extra, plus file
 * clicks, completion and crop results.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.model.PictureFileAdapterModel;
import com.ixravex.melvora.activity.adapter.view.PictureFileAdapterView;
import com.ixravex.melvora.activity.view.PictureFileView;
import com.ixravex.melvora.model.PictureDir;
import com.ixravex.melvora.model.PictureFile;

public interface PictureFilePresenter extends BasePresenter<PictureFileView> {
    void setAdapter(PictureFileAdapterView adapterView, PictureFileAdapterModel adapterModel);

    /**
     * Takes the PictureDir being shown followed by the same five values that
     * PictureDirPresenter.setExtra takes.
     */
    void setExtra(PictureDir directory, String type, int requestCode, String directoryPath, String referer, boolean multiSelect);

    void onItemClick(PictureFile item);

    void onCompleteClick();

    /**
     * The crop result pairs an int result code with the returned Intent.
     */
    void onCropResult(int resultCode, Intent data);
}
