/*
 * Declares the calls between a fan letter detail view and its presenter: setup through init with
 * the view, letter and id, then loading, image, heart, detail, reply, save, capture results and
 * destroy.
 */
package com.ixravex.melvora.activity.presenter;

import android.graphics.Bitmap;

import com.ixravex.melvora.activity.view.FanLetterView;
import com.ixravex.melvora.model.fanletter.FanLetter;

public interface FanLetterDetailPresenter {

    void init(FanLetterView view, FanLetter fanLetter, String letterId);

    void start();

    void refresh();

    void reloadImage();

    void sendHeart();

    void showDetail();

    void openReply();

    void saveImage();

    void onCaptured(Bitmap bitmap);

    void onCaptureFailed();

    void destroy();
}
