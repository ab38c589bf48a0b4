/*
 * Talk room settings contract: displays for icon, name, call name, status, theme, background and
 * language and an on-off switch. It also has dialogs to edit names and status, to back up, restore
 * or delete messages, and to pick a theme, background or language.
 */
package com.ixravex.melvora.activity.view;

public interface TalkRoomConfigView extends BaseView {
    void setIcon(String icon);
    void setNameTitle(CharSequence name);
    void setCallNameTitle(CharSequence callname);
    void setStatusTitle(CharSequence status);
    void setThemeText(CharSequence theme);
    void setBackgroundText(CharSequence backgroundUrl);
    void setLanguageText(CharSequence language);
    void setSeonTalkOnOff(boolean onOff);
    void showCallNameEditDialog(String callname);
    void showNameEditDialog(String name);
    void showStatusEditDialog(String status);
    void showBackupMessagesDialog();
    void showRestoreMessagesDialog(String path);
    void showDeleteMessagesDialog();
    void showThemeDialog();
    void showBackgroundDialog();
    void showLanguageDialog();
}
