/*
 * Drives the settings screen for one member's chat room. setExtra stores the member id, and onInit
 * either closes the screen when the id is empty or loads the room. Later handlers change the
 * loaded room through the model and show the new value on the view. The room field is set only by
 * the first emission of model.room(memberId), so handlers that read it assume that load has
 * finished. Picker results come back through onIconResult and onBackgroundResult, and backup and
 * restore run as tracked subscriptions that report their outcome by toast.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FaceTalkSelectActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.model.TalkRoomConfigModel;
import com.ixravex.melvora.activity.presenter.TalkRoomConfigPresenter;
import com.ixravex.melvora.activity.view.TalkRoomConfigView;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;
import com.ixravex.melvora.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class TalkRoomConfigPresenterImpl extends BasePresenterImpl<TalkRoomConfigView> implements TalkRoomConfigPresenter {
    /**
     * Filled by the generated subclass's init_; onDestroy passes teardown on to it.
     */
    TalkRoomConfigModel model;

    private String memberId;
    /**
     * Null until loadRoom's subscription delivers the first record, after which every edit handler
     * passes this object to the model.
     */
    private TalkRoom room;

    @Override
    public void setExtra(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base presenter is torn down first, then the model gets its own teardown call.
        model.onDestroy();
    }

    @Override
    public void onInit() {
        // Without a member id there is no room to load, so the screen closes before any view
        // setup.
        if (TextUtils.isEmpty(memberId)) {
            view.finish();
            return;
        }

        view.setToolbarTitle(R.string.talkroom_config);
        loadRoom();
    }

    @Override
    public void onSeonTalkOnOff(boolean onOff) {
        model.setSeonTalkOnOff(room, onOff);
    }

    /**
     * The picker is asked for a square crop with GIFs disabled, written to a new file in the
     * message icon folder named from DateUtil.GETyyyyMMddHHmmss(0).
     */
    @Override
    public void onIconEditClick() {
        // request code 636: room icon picker
        view.startActivityForResult(PictureDirActivity_.intent(app)
                .cropMode(CropImageView.CropMode.SQUARE.toString())
                .filePath(new File(FileUtil.getMessageIconPath(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath())
                .gifEnabled(false)
                .get(), 636);
    }

    @Override
    public void onNameClick() {
        view.showNameEditDialog(room.getName());
    }

    @Override
    public void onStatusClick() {
        view.showStatusEditDialog(room.getStatus());
    }

    @Override
    public void onCallNameClick() {
        view.showCallNameEditDialog(room.getCallname());
    }

    @Override
    public void onThemeClick() {
        view.showThemeDialog();
    }

    @Override
    public void onLanguageClick() {
        view.showLanguageDialog();
    }

    @Override
    public void onBackgroundClick() {
        view.showBackgroundDialog();
    }

    @Override
    public void onDeleteMessagesClick() {
        view.showDeleteMessagesDialog();
    }

    @Override
    public void onBackupMessagesClick() {
        view.showBackupMessagesDialog();
    }

    @Override
    public void onRestoreMessagesClick() {
        // The backup file for this room is the MD5 of its member id inside the talk backup folder;
        // when it is absent only a toast is shown and no dialog opens.
        File file = new File(FileUtil.getTalkBackupPath(), HashUtil.MD5(room.getMemberId()));

        if (!file.exists()) {
            view.toast(R.string.talkroom_config_restore_messages_no_backup);
            return;
        }

        // The file's last-modified time stands in as the backup date, formatted as yyyy.MM.dd
        // HH:mm:ss for the dialog.
        String updateDate = DateUtil.getDateFromMills("yyyy.MM.dd HH:mm:ss", file.lastModified());

        view.showRestoreMessagesDialog(updateDate);
    }

    @Override
    public void onIconResult(int resultCode, ArrayList<String> pathArr) {
        // A cancelled or failed pick leaves the icon unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // If the room never loaded, the user is asked to retry and the screen closes. Otherwise
        // only the first returned path is used, turned into a file URI string, saved to the room
        // and shown. A null or empty list does nothing.
        Optional.ofNullable(room)
                .executeIfPresent(mRoom -> Stream.ofNullable(pathArr)
                        .findFirst()
                        .map(File::new)
                        .map(Uri::fromFile)
                        .map(Uri::toString)
                        .ifPresent(uri -> {
                            model.setIcon(room, uri);
                            view.setIcon(uri);
                        }))
                .executeIfAbsent(() -> {
                    view.toast(R.string.retry_later);
                    view.finish();
                });
    }

    @Override
    public void onNameDialogConfirmClick(String name) {
        // An empty name is ignored, so the stored name and the title stay as they were.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        model.setName(room, name);
        view.setNameTitle(name);
    }

    @Override
    public void onCallNameDialogConfirmClick(String callName) {
        // An empty call name is ignored just like an empty room name.
        if (TextUtils.isEmpty(callName)) {
            return;
        }

        model.setCallName(room, callName);
        view.setCallNameTitle(callName);
    }

    @Override
    public void onStatusDialogConfirmClick(String status) {
        // Status, unlike name, may be saved empty or null; the view then shows the
        // talkroom_config_status label in place of a blank.
        model.setStatus(room, status);
        view.setStatusTitle(Optional.ofNullable(status)
                .filterNot(TextUtils::isEmpty)
                .orElse(app.getString(R.string.talkroom_config_status)));
    }

    @Override
    public void onThemeDialogItemClick(int position) {
        // The position is stored as the theme and also indexes the talk_room_theme array, which
        // loadRoom reads back with getTheme, so the array order and the stored values must stay in
        // step.
        model.setTheme(room, position);
        view.setThemeText(app.getResources().getStringArray(R.array.talk_room_theme)[position]);
    }

    @Override
    public void onLanguageDialogItemClick(int position) {
        // The same index pairing as themes holds for the talk_room_laguage array.
        model.setLanguage(room, position);
        view.setLanguageText(app.getResources().getStringArray(R.array.talk_room_laguage)[position]);
    }

    @Override
    public void onBackgroundDialogItemClick(int position) {
        // Position 0 clears the background to an empty string, which loadRoom labels with entry 0.
        // Position 1 only opens the picker, and the change waits for onBackgroundResult. Any other
        // position does nothing.
        switch (position) {
            case 0:
                model.setBackground(room, "");
                view.setBackgroundText(app.getResources().getStringArray(R.array.talk_room_background)[0]);
                break;
            case 1:
                // request code 710: room background picker
                view.startActivityForResult(PictureDirActivity_.intent(app)
                        .cropMode("CROP_DISPLAY")
                        .filePath(new File(FileUtil.getMessageIconPath(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath())
                        .gifEnabled(false)
                        .get(), 710);
                break;
        }
    }

    @Override
    public void onBackgroundResult(int resultCode, ArrayList<String> pathArr) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The first returned path becomes the background URI, and the label is set to entry 1,
        // matching how loadRoom labels any non-empty background.
        Stream.ofNullable(pathArr)
                .findFirst()
                .map(File::new)
                .map(Uri::fromFile)
                .map(Uri::toString)
                .ifPresent(uri -> {
                    model.setBackground(room, uri);
                    view.setBackgroundText(app.getResources().getStringArray(R.array.talk_room_background)[1]);
                });
    }

    @Override
    public void onDeleteMessagesDialogConfirmClick() {
        model.deleteMessages(room);
    }

    @Override
    public void onBackupMessagesDialogConfirmClick() {
        // The subscription goes through addDisposable so the base presenter can dispose it. On
        // success the current time is saved under talkCheckAndBackupTime in preferences.
        addDisposable(
                model.backupMessages(room)
                        .subscribe(() -> {
                            view.toast(R.string.talkroom_config_backup_messages_complete);
                            prefUtil.setLong("talkCheckAndBackupTime", System.currentTimeMillis());
                        }, e -> {
                            LogUtil.print(e);
                            view.toast(R.string.retry_later);
                        })
        );
    }

    @Override
    public void onRestoreMessagesDialogConfirmClick() {
        // Restore reports only its outcome; the room fields shown on this screen are not reloaded
        // afterwards.
        addDisposable(
                model.restoreMessages(room)
                        .subscribe(() -> view.toast(R.string.talkroom_config_restore_messages_complete), e -> {
                            LogUtil.print(e);
                            view.toast(R.string.retry_later);
                        })
        );
    }

    @Override
    public void onFaceTalkClick() {
        // Face talk selection opens for the same member id this screen was given.
        view.startActivity(FaceTalkSelectActivity_.intent(app)
                .memberId(memberId)
                .get());
    }

    /**
     * Fills the room field and every settings row from the model's stream for this member.
     */
    private void loadRoom() {
        // firstElement takes one emission, and map takes the first record of that result. Of the
        // three callbacks, the first fills the view, the second logs an error and closes, and the
        // third closes when the stream completes without emitting.
        addDisposable(
                model.room(memberId)
                        .firstElement()
                        .map(records -> records.first())
                        .subscribe(room -> {
                            this.room = room;

                            view.setIcon(room.getIcon());
                            view.setNameTitle(room.getName());
                            view.setStatusTitle(Optional.ofNullable(room.getStatus())
                                    .filterNot(TextUtils::isEmpty)
                                    .orElse(app.getString(R.string.talkroom_config_status)));
                            view.setCallNameTitle(room.getCallname());
                            // The stored theme and language values are used directly as array
                            // indexes, so a value outside the array's range would throw here.
                            view.setThemeText(app.getResources().getStringArray(R.array.talk_room_theme)[room.getTheme()]);
                            view.setLanguageText(app.getResources().getStringArray(R.array.talk_room_laguage)[room.getLanguage()]);
                            // The background label is entry 0 for a null or empty background and
                            // entry 1 for any set URI.
                            view.setBackgroundText(app.getResources().getStringArray(R.array.talk_room_background)[TextUtils.isEmpty(room.getBackground()) ? 0 : 1]);
                            view.setSeonTalkOnOff(room.isSeontalk());
                        }, e -> {
                            LogUtil.print(e);
                            view.finish();
                        }, view::finish));
    }
}
