/*
 * Declares the contract for a room settings presenter. It is built mostly from pairs of methods: a
 * click that opens a dialog or picker, and a callback that carries the confirmed text, the
 * selected position, or the picked file paths with a result code. The pairs cover the icon, the
 * two names, status, background, theme, language, and deleting, restoring and backing up messages,
 * plus an on/off toggle and a single click.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.TalkRoomConfigView;

import java.util.ArrayList;

public interface TalkRoomConfigPresenter extends BasePresenter<TalkRoomConfigView> {

    void setExtra(String name);

    void onIconEditClick();

    /**
     * Receives the picker's result code along with the list of chosen file paths.
     */
    void onIconResult(int resultCode, ArrayList<String> paths);

    void onNameClick();

    void onNameDialogConfirmClick(String name);

    void onCallNameClick();

    void onCallNameDialogConfirmClick(String name);

    void onStatusClick();

    void onStatusDialogConfirmClick(String status);

    void onBackgroundClick();

    void onBackgroundDialogItemClick(int position);

    void onBackgroundResult(int resultCode, ArrayList<String> paths);

    void onThemeClick();

    void onThemeDialogItemClick(int position);

    void onLanguageClick();

    void onLanguageDialogItemClick(int position);

    void onDeleteMessagesClick();

    void onDeleteMessagesDialogConfirmClick();

    void onRestoreMessagesClick();

    void onRestoreMessagesDialogConfirmClick();

    void onBackupMessagesClick();

    void onBackupMessagesDialogConfirmClick();

    void onSeonTalkOnOff(boolean onOff);

    void onFaceTalkClick();
}
