/*
 * Declares what a talk screen must offer to the code that drives it: setting its colours,
 * background image, icons and message text, scrolling to the bottom, showing dialogs for messages,
 * orders, info and actions, and closing.
 */
package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.talk.TalkMessage;

import java.util.List;

public interface TalkView extends BaseView {
    void setBackgroundImage(String imageUrl);

    void setBackgroundColor(int color);

    void setStatusBarColor(int color);

    void setSendIcon(int resource);

    void setMessageEditText(CharSequence text);

    void setToolbarBackgroundColor(int color);

    void setToolbarBottomBarColor(int color);

    void setOrderVisibility(int visibility);

    void setActionNewVisibility(int visibility);

    void scrollToBottom();

    void addConfigIcon(int resource);

    void showMyMessageDialog(TalkMessage talkMessage);

    void showComMessageDialog(TalkMessage talkMessage);

    void showOrderDialog(List<String> content);

    void showInfoDialog(String content);

    void showActionDialog();

    void finishWithAd();
}
