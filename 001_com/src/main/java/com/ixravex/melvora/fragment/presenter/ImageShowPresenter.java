/*
 * Presenter contract for ImageShowView: it takes a thumbnail and a full Media, then handles a save
 * click and the thumbnail being set.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.ImageShowView;
import com.ixravex.melvora.model.Media;

public interface ImageShowPresenter extends BasePresenter<ImageShowView> {

    void setExtra(Media thumbnail, Media real);

    void onSaveClick();

    void onThumbnailSet();
}
