/*
 * Shows one media image in a zoomable drawee view under a presenter's control. init hands the
 * presenter this view and the thumbnail and real media, then calls onInit. The presenter feeds
 * back setThumbnail and setReal, and download forwards a save request to it.
 */
package com.ixravex.melvora.fragment;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixravex.melvora.fragment.presenter.ImageShowPresenter;
import com.ixravex.melvora.fragment.view.ImageShowView;
import com.ixravex.melvora.model.Media;

import javax.annotation.Nullable;

import me.relex.photodraweeview.PhotoDraweeView;

public class ImageShowFragment extends BaseFragment implements ImageShowView {

    Media thumbnail;

    Media real;

    PhotoDraweeView image;

    ImageShowPresenter presenter;

    void init() {
        presenter.setView(this);
        presenter.setExtra(thumbnail, real);
        presenter.onInit();
    }

    public void download() {
        presenter.onSaveClick();
    }

    @Override
    public void setReal(Uri local) {
        String path = local.getPath();
        // A case-insensitive ".gif" path gets an auto-playing animated controller with the zoom
        // matrix turned off; any other path goes through setPhotoUri.
        if(path.toLowerCase().endsWith(".gif")) {
            image.setEnableDraweeMatrix(false);
            image.setController(Fresco.newDraweeControllerBuilder().setUri(local).setAutoPlayAnimations(true).build());
        }else {
            image.setPhotoUri(local);
        }
    }

    @Override
    public void setThumbnail(String link) {
        // Reuses the current controller and reports back to the presenter once a final image has
        // been set.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(link).setOldController(image.getController()).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                presenter.onThumbnailSet();
            }
        }).build();
        image.setController(controller);
    }
}
