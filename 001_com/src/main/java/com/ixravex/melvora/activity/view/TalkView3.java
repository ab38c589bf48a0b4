package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.talk.TalkMessage;

import java.util.ArrayList;

/**
 * Contract of the older (version 3) talk screen, TalkActivity3. Images are drawable resources or
 * URLs; the presenter decides which are shown.
 */
public interface TalkView3 extends BaseView {
    void setListBackgroundColor(int color);

    void setListBackgroundResource(int resource);

    void showList();

    void showPhoto(int resourceId, int index);

    void showThumbnail(int resourceId);

    void showProfileImage(int resourceId);

    void showActionButton(int imageRes);

    void updateToolbarPadding(int resId);

    void loadBackground(String image);

    void setWallpaperColor(int color);

    void setInputText(CharSequence text);

    void scrollToLatest();

    void showCommentMenu(TalkMessage message);

    void showMyMessageMenu(TalkMessage message);

    void showChoiceDialog(ArrayList<String> list);

    void showImageViewer(String url);

    void showFinishDialog();

    void showInterstitialAndFinish();
}
