/*
 * Holds one FanLetter and a view. start fills every field of the letter screen from the letter,
 * and refresh and reloadImage simply run start again. sendHeart adds to a count kept only in
 * memory, which is shown on top of the letter's own like count. saveImage asks the view to capture
 * the letter, and the view answers through onCaptured or onCaptureFailed, which write to the
 * gallery or report the failure. Each public method that uses the view returns early once destroy
 * has dropped it.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FanLetterWriteActivity_;
import com.ixravex.melvora.activity.ImageShowActivity_;
import com.ixravex.melvora.activity.presenter.FanLetterDetailPresenter;
import com.ixravex.melvora.activity.view.FanLetterView;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.fanletter.FanLetter;
import com.ixravex.melvora.model.fanletter.FanLetterImage;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * The older fan letter screen's presenter: shows the letter passed in, counts hearts sent from
 * this screen, opens its images and the reply screen, and saves the captured letter to the
 * gallery.
 */
public class UserSession implements FanLetterDetailPresenter {

    private final Context context;
    private FanLetterView view;
    private FanLetter fanLetter;
    /**
     * Lives only in this object and survives refresh, since start does not reset it: with
     * getLike() at 10 and two sendHeart calls, the count reads 12.
     */
    private int hearts;

    private UserSession(Context context) {
        this.context = context;
    }

    public static UserSession getInstance(Context context) {
        return new UserSession(context);
    }

    @Override
    public void init(FanLetterView view, FanLetter fanLetter, String letterId) {
        this.view = view;
        this.fanLetter = fanLetter;
    }

    @Override
    public void start() {
        if (view == null) {
            return;
        }
        view.setLoadingVisibility(View.GONE);
        // Without a letter the screen reports it and closes, instead of drawing empty fields.
        if (fanLetter == null) {
            view.toast(R.string.fanletter_detail_no_letter);
            view.finish();
            return;
        }
        User to = fanLetter.getTo();
        User from = fanLetter.getFrom();
        // A missing recipient or sender leaves the names blank and passes a null icon.
        view.setTitleText(context.getString(R.string.fanletter_detail_to,
                to == null ? "" : to.getNickname()));
        view.setIdolImage(to == null ? null : to.getIcon());
        view.setNameText(from == null ? "" : from.getNickname());
        view.setThumbnailImage(from == null ? null : from.getIcon());
        view.setDateText(fanLetter.getCreated());
        view.setContentText(fanLetter.getMessage());
        view.setBackgroundImage(fanLetter.getBackground());
        view.setDecoImage(fanLetter.getUrl());
        view.setProfileImage(R.drawable.icon_heart_random_1);
        view.setHeartImage(R.drawable.icon_heart_random_2);
        view.setBadgeImage(R.drawable.ic_facetalk_save);
        view.setBadgeVisibility(View.VISIBLE);
        view.setHeartVisibility(View.VISIBLE);
        view.setAnchorVisibility(View.VISIBLE);
        view.setLetterVisibility(View.GONE);
        view.setDayText(fanLetter.getLikeLabel());
        // The day label shows only when the letter has a non-empty like label.
        view.setDayVisibility(TextUtils.isEmpty(fanLetter.getLikeLabel()) ? View.GONE : View.VISIBLE);
        view.setReplyText(context.getString(R.string.fanletter_detail_reply));
        // Reply is offered only when the letter has a sender.
        view.setReplyVisibility(from == null ? View.GONE : View.VISIBLE);
        showCount();
    }

    private void showCount() {
        view.setCountText(String.valueOf(fanLetter.getLike() + hearts));
        view.setCountVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        start();
    }

    @Override
    public void reloadImage() {
        start();
    }

    @Override
    public void sendHeart() {
        if (view == null || fanLetter == null) {
            return;
        }
        hearts++;
        showCount();
        view.showFloatingHeart();
    }

    @Override
    public void showDetail() {
        // Returns when there is no letter or no image, so the viewer never opens empty.
        if (view == null || fanLetter == null || fanLetter.getImage() == null
                || fanLetter.getImage().isEmpty()) {
            return;
        }
        List<Media> reals = new ArrayList<>();
        List<Media> thumbnails = new ArrayList<>();
        // The real and thumbnail lists are built in the same order, so index i in both refers to
        // the same image.
        for (FanLetterImage image : fanLetter.getImage()) {
            reals.add(image.getReal());
            thumbnails.add(image.getThumbnail());
        }
        view.startActivity(ImageShowActivity_.intentBuilder(context)
                .setThumbnailParcel(Parcels.wrap(thumbnails))
                .setRealParcel(Parcels.wrap(reals))
                .get());
    }

    @Override
    public void openReply() {
        if (view != null) {
            view.startActivity(FanLetterWriteActivity_.createBuilder(context).get());
        }
    }

    @Override
    public void saveImage() {
        if (view != null) {
            view.captureLetter(R.drawable.icon_melvora_logo);
        }
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        if (view == null) {
            return;
        }
        view.setLetterVisibility(View.GONE);
        // insertImage returns null when the gallery write fails, and a null bitmap is treated the
        // same way, so both cases show the failure toast.
        String uri = bitmap == null ? null : MediaStore.Images.Media.insertImage(
                context.getContentResolver(), bitmap, context.getString(R.string.fanletter_detail_saved_title), null);
        if (uri == null) {
            view.toast(R.string.fanletter_detail_save_failed);
        } else {
            view.toast(R.string.fanletter_detail_saved);
        }
    }

    @Override
    public void onCaptureFailed() {
        if (view != null) {
            view.setLetterVisibility(View.GONE);
            view.toast(R.string.fanletter_detail_save_failed);
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
