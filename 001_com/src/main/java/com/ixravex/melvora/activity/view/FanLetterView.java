package com.ixravex.melvora.activity.view;

/**
 * The older screen that shows one fan letter: its sender and recipient, text, images, hearts and
 * the capture of the letter as a picture.
 */
public interface FanLetterView extends BaseView {

    void setProfileImage(int resId);

    void setIdolImage(String imageUrl);

    void setHeartImage(int resId);

    void setThumbnailImage(String imageUrl);

    void setReplyVisibility(int visibility);

    void setTitleText(CharSequence text);

    void setDecoImage(String url);

    void setDateText(CharSequence text);

    void setBackgroundImage(String imageUrl);

    void setContentText(CharSequence text);

    void setNameText(CharSequence text);

    void setReplyText(CharSequence text);

    void setLoadingVisibility(int visibility);

    void setCountText(CharSequence text);

    void setBadgeImage(int resId);

    void setDayText(CharSequence text);

    void setHeartVisibility(int visibility);

    void setBadgeVisibility(int visibility);

    void showFloatingHeart();

    void setCountVisibility(int visibility);

    void setAnchorVisibility(int visibility);

    void setLetterVisibility(int visibility);

    void captureLetter(int letterResId);

    void setDayVisibility(int visibility);
}
