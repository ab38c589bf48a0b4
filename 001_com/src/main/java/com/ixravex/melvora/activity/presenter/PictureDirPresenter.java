/*
 * Presenter contract for PictureDirView, with a five-value extra, an adapter pair, a picture
 * result and directory clicks.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.model.PictureDirAdapterModel;
import com.ixravex.melvora.activity.adapter.view.PictureDirAdapterView;
import com.ixravex.melvora.activity.view.PictureDirView;
import com.ixravex.melvora.model.PictureDir;

public interface PictureDirPresenter extends BasePresenter<PictureDirView> {
    /**
     * Takes type, request code, directory, referer and a multi-select flag.
     */
    void setExtra(String type, int requestCode, String directory, String referer, boolean multiSelect);

    void setAdapter(PictureDirAdapterView adapterView, PictureDirAdapterModel adapterModel);

    /**
     * The result pairs an int id with the returned Intent.
     */
    void onPictureResult(int id, Intent data);

    void onItemClick(PictureDir item);
}
