package com.ixravex.melvora.activity.view;

import android.graphics.Typeface;

import androidx.annotation.DrawableRes;

import com.ixravex.melvora.model.LockScreenBackground;

import java.util.List;

/**
 * The older (version 3) lock screen: a blurred icon, title and subtitle texts, a background pager,
 * a shortcut drawer, a message view of one of seven looks and a loading dialog.
 */
public interface LockScreenView extends BaseView {
    void scrollToPosition(int position);
    /**
     * 0: centered, 1: left, 2: right, 3: hidden.
     */
    void alignTitles(int gravity);
    void setBackgroundImage(String path);
    void setFadeImage(@DrawableRes int resId, float alpha);
    void setSecondFadeImage(@DrawableRes int resId, float alpha);
    void setSideImage(@DrawableRes int resId);
    void setCharacterImage(@DrawableRes int resId);
    void setBackdropImage(@DrawableRes int resId, float alpha);
    void setOverlayImage(@DrawableRes int resId, float alpha);
    /**
     * A resId of 0 hides the badge.
     */
    void setBadgeImage(@DrawableRes int resId);
    void setTitleText(CharSequence text);
    void setSubtitleText(CharSequence text);
    void setGlowBackground(@DrawableRes int resId);
    void setTitleTypeface(Typeface typeface);
    void setSubtitleTypeface(Typeface typeface);
    void setFrameBackground(@DrawableRes int resId);
    void setMainImageVisibility(int visibility);
    void setOverlayVisibility(int visibility);
    void setBackgrounds(List<LockScreenBackground> backgrounds, boolean rotate);
    void setMessageIcon(String path);
    void setNameText(CharSequence text);
    void setMessageText(CharSequence text);
    void setLoadingMessage(CharSequence message);
    void setCursorPosition(float x, float y);
    void setCursorVisibility(int visibility);
    void showMessageForType(int type);
    void removeMessageView();
    void showMessageView();
    void dismissMessageView();
    void setMessageBackground(@DrawableRes int resId);
    void setDrawerEnabled(boolean enabled);
    void showLoading();
    void hideLoading();
    void sendToBackground();
}
