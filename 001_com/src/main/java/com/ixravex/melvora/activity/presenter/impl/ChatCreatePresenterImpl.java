/*
 * Backs the chat room form for both creating and editing: a non-null room from setExtra means edit
 * mode, and null means create mode. The form state (title, member profile, image file, max count,
 * duplicate flag) lives in fields. Dialog and activity results change it, and onCompleteClick
 * sends it to either create or modify. isLoading keeps a second submit from starting while one is
 * running.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChatActivity_;
import com.ixravex.melvora.activity.ChatMemberSelectActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.model.ChatCreateModel;
import com.ixravex.melvora.activity.presenter.ChatCreatePresenter;
import com.ixravex.melvora.activity.view.ChatCreateView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;

import org.androidannotations.annotations.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatCreatePresenterImpl extends BasePresenterImpl<ChatCreateView> implements ChatCreatePresenter {

    @Bean ChatCreateModel model;

    private ChatRoom room;
    /**
     * Profile the user appears as in the room, taken from the room's own member flagged isMe or
     * from the member picker result; submission requires it.
     */
    private ChatMember member;
    /**
     * Picked image, null until an image result arrives; it is passed to the model as it is, null
     * included.
     */
    private File file;

    private int maxCount = 10; // default
    private boolean isDuplicate = true; // default
    private String title = "";

    private boolean isLoading;

    @Override
    public void setView(ChatCreateView view) {
        this.view = view;
    }

    @Override
    public void setExtra(ChatRoom room) {
        this.room = room;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.chat_create_act_title);

        Optional.ofNullable(room).ifPresent(it -> {
            maxCount = it.getMaxCount();
            title = it.getTitle();
            isDuplicate = it.isDuplicatedAvailable();
            Stream.ofNullable(it.getMembers()).filter(ChatMember::isMe).findFirst().ifPresent(o -> member = o);

            view.setTitleText(title);
            view.setImage(it.getImage());
            // The profile text is the nick followed by the member name, or the member id when the
            // name is null: nick "nick1", no name and id "m7" give "nick1(m7)".
            if (member != null) view.setProfileEditText(String.format("%s(%s)", member.getNick(), member.getMemberName() == null ? member.getMemberId() : member.getMemberName()));
        });

        // Shows the current member count, 0 in create mode, against the maximum.
        view.setCountText(app.getString(R.string.chat_create_act_count, Optional.ofNullable(room).map(ChatRoom::getMembers).map(List::size).orElse(0), maxCount));
        view.setCountEditText(app.getString(R.string.chat_create_act_count_edit_des, maxCount));

        view.setDuplicateOn(isDuplicate);
        // The duplicate setting can only be changed while creating; modify does not send it.
        view.setDuplicateEnabled(room == null);

    }

    @Override
    public void onDuplicatedOnOff(boolean isOn) {
        isDuplicate = isOn;
    }

    @Override
    public void onTitleEditClick() {
        view.showTitleEditDialog(title);
    }

    @Override
    public void onProfileEditClick() {
        // The profile cannot be changed for an existing room. Request code 2 is used for the
        // member picker, and 1 for the image picker.
        if (room != null) return;
        view.startActivityForResult(ChatMemberSelectActivity_.intent(app).type(1).get(), 2);
    }

    @Override
    public void onCountEditClick() {
        view.showCountEditDialog(maxCount);
    }

    @Override
    public void onTitleEditDialogConfirmClick(String title) {
        // Empty input is ignored, so the dialog never clears the title.
        if (TextUtils.isEmpty(title)) return;
        this.title = title;
        view.setTitleText(title);
    }

    @Override
    public void onCountEditDialogConfirmClick(String count) {
        // Non-numeric input maps to empty through Function.Util.safe and is ignored, as is
        // anything outside 2 to 50. When editing, a value below the room's stored maximum shows a
        // warning instead: with a stored 20, input 15 warns and input 30 sets 30. The check is
        // against room.getMaxCount(), not against the last accepted value.
        Optional.ofNullable(count)
                .map(Function.Util.safe(Integer::parseInt))
                .filter(it -> it >= 2 && it <= 50)
                .ifPresent(it ->
                        Optional.ofNullable(room).map(ChatRoom::getMaxCount).filter(maxCount -> it < maxCount)
                                .executeIfPresent(maxCount -> view.showMaxCountShouldMoreThanNowDialog())
                                .executeIfAbsent(() -> {
                                    maxCount = it;
                                    view.setCountText(app.getString(R.string.chat_create_act_count, Optional.ofNullable(room).map(ChatRoom::getMembers).map(List::size).orElse(0), maxCount));
                                    view.setCountEditText(app.getString(R.string.chat_create_act_count_edit_des, maxCount));
                                })
                );
    }

    @Override
    public void onImageClick() {
        // Opens the picture picker with square crop and no GIFs, targeting a timestamp-named path
        // in the image cache directory.
        view.startActivityForResult(PictureDirActivity_.intent(app)
                .cropMode(CropImageView.CropMode.SQUARE.toString())
                .filePath(new File(FileUtil.imageCacheDir(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath())
                .gifEnabled(false)
                .get(), 1);
    }

    @Override
    public void onImageResult(int resultCode, ArrayList<String> pathArr) {
        if(resultCode != Activity.RESULT_OK) return;

        // Only the first returned path is used; an empty or null list leaves the current image in
        // place.
        Optional.ofNullable(pathArr).filter(it -> it.size() > 0).map(it -> new File(it.get(0))).ifPresent(it -> {
            this.file = it;
            view.setImage(Uri.fromFile(file).toString());
        });
    }

    @Override
    public void onMemberResult(int resultCode, ChatMember member) {
        if(resultCode != Activity.RESULT_OK) return;

        this.member = member;
        view.setProfileEditText(String.format("%s(%s)", member.getNick(), member.getMemberName() == null ? member.getMemberId() : member.getMemberName()));
    }

    @Override
    public void onCompleteClick() {
        // Title and member must be set before dispatching, and whether room is set chooses between
        // edit and create.
        if (isLoading) return;

        if (TextUtils.isEmpty(title)) {
            view.toast(app.getString(R.string.chat_create_act_title_null));
            return;
        }

        if (member == null) {
            view.toast(app.getString(R.string.chat_create_act_profile_null));
            return;
        }

        Optional.ofNullable(room).ifPresentOrElse(r -> modify(), this::create);
    }

    private void create() {
        if (isLoading) return;
        isLoading = true;

        view.setLoadingVisibility(View.VISIBLE);
        // Creating also sends the member id and the duplicate flag. On success it opens the chat
        // for the returned room and closes the form; an empty result only hides the loading
        // indicator.
        addDisposable(model.createRoom(title, maxCount, member.getId(), isDuplicate, file)
                .doAfterTerminate(() -> {
                    view.setLoadingVisibility(View.GONE);
                    isLoading = false;
                })
                .subscribe(o -> o.ifPresent(it -> {
                    view.startActivity(ChatActivity_.intent(app).room(it).get());

                    view.finish();
                }), this::onApiFail));
    }

    private void modify() {
        if (isLoading) return;
        isLoading = true;

        view.setLoadingVisibility(View.VISIBLE);
        // Editing sends only the id, title, max count and image, then closes the form on success.
        addDisposable(model.editRoom(room.getId(), title, maxCount, file)
                .doAfterTerminate(() -> {
                    view.setLoadingVisibility(View.GONE);
                    isLoading = false;
                })
                .subscribe(o -> view.finish(), this::onApiFail));
    }

}
