/*
 * Chat screen contract: menu and scroll control, a foldable notice, the invite button's look and
 * time, config visibility, and dialogs for profiles, message long-press, kicking and exiting.
 */
package com.ixravex.melvora.activity.view;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatMessage;

public interface ChatView extends BaseView {
    void showMenu();
    void hideMenu();
    void scrollToBottom();
    void setNoticeFold(boolean fold);
    void setNoticeLayoutVisibility(int visibility);
    void setNoticeText(CharSequence notice);
    /**
     * Invite styling takes a drawable resource for the icon, and for the text a color value rather
     * than a resource id.
     */
    void setInviteIcon(@DrawableRes int icon);
    void setInviteTextColor(@ColorInt int color);
    void setInviteVisibility(int visibility);
    void setInviteTimeText(CharSequence time);
    void setConfigVisibility(int visibility);
    void showProfileDialog(ChatMember member);
    void showMessageLongClickMenuDialog(ChatMessage message);
    void setMessageEditText(CharSequence message);
    void showKickDialog(ChatMember member);
    void showExitDialog();
    void finishWithAd();
}
