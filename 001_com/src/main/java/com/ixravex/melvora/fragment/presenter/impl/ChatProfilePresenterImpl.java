/*
 * setExtra must come before onInit, because it stores the member and the type that decide what the
 * sheet shows. onInit fills nick, name and icon, shows the picture edit only for TYPE_INFO when
 * the logged-in user owns the member, and sets the confirm label by type. A picture from the
 * square crop picker is uploaded through model.editChatMember, and isLoading keeps a second upload
 * out while one runs. onConfirmClick returns the stored member to the view as it is.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.annimon.stream.Optional;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.ChatProfileFragment;
import com.ixravex.melvora.fragment.model.ChatProfileModel;
import com.ixravex.melvora.fragment.presenter.ChatProfilePresenter;
import com.ixravex.melvora.fragment.view.ChatProfileView;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Profile sheet of one chat member. INFO only shows it (the owner may change the picture), CREATE
 * and SELECT add a confirm button that hands the member back.
 */
public class ChatProfilePresenterImpl extends BasePresenterImpl<ChatProfileView> implements ChatProfilePresenter {
    /**
     * Filled by init_ in the subclass ChatProfilePresenterImpl_.
     */
    ChatProfileModel model;

    private ChatMember member;
    private int type;

    /**
     * Guards only onImageResult; it is cleared after the upload ends with success or error.
     */
    private boolean isLoading = false;

    @Override
    public void setView(ChatProfileView view) {
        this.view = view;
    }

    @Override
    public void setExtra(ChatMember member, int type) {
        this.member = member;
        this.type = type;
    }

    @Override
    public void onInit() {
        // Without a member the view is left untouched.
        if (member == null) {
            return;
        }

        view.setNickText(member.getNick());
        view.setNameText(member.getMemberName());
        view.setImage(member.getIcon());

        // Present only when there is a logged-in user and that user's id equals the member's user
        // id; for example, user 7 and member owner 7 give true, and no logged-in user gives false.
        boolean isMine = Optional.ofNullable(BaseApp.getMyInfo())
                .map(User::getId)
                .filter(id -> id == member.getUserId())
                .isPresent();
        // Both conditions must hold, so CREATE and SELECT never show the edit button, even to the
        // owner.
        view.setImageEditVisibility(type == ChatProfileFragment.TYPE_INFO && isMine ? View.VISIBLE : View.GONE);

        switch (type) {
            case ChatProfileFragment.TYPE_CREATE:
                view.setConfirmText(app.getString(R.string.chat_profile_fragment_create));
                view.setConfirmVisibility(View.VISIBLE);
                break;
            case ChatProfileFragment.TYPE_SELECT:
                view.setConfirmText(app.getString(R.string.chat_profile_fragment_select));
                view.setConfirmVisibility(View.VISIBLE);
                break;
            // Any type other than CREATE and SELECT hides the confirm button.
            default:
                view.setConfirmVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onImageEditClick() {
        // Square crop with GIFs off into a DateUtil-named file in the image cache; the result
        // returns under ChatProfileFragment.REQUEST_IMAGE.
        view.startActivityForResult(PictureDirActivity_.intent(app).cropMode(CropImageView.CropMode.SQUARE.toString()).filePath(new File(FileUtil.imageCacheDir(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath()).gifEnabled(false).get(), ChatProfileFragment.REQUEST_IMAGE);
    }

    /**
     * The first picked picture becomes the member's icon on the server; the sheet shows it once
     * the server has it.
     */
    @Override
    public void onImageResult(int resultCode, ArrayList<String> imagePath) {
        if (resultCode != Activity.RESULT_OK || isLoading) {
            return;
        }

        // A null or empty list does nothing; otherwise member must already be set, since its id is
        // read for the upload.
        Optional.ofNullable(imagePath)
                .filter(paths -> paths.size() > 0)
                .map(paths -> new File(paths.get(0)))
                .ifPresent(file -> {
                    isLoading = true;
                    addDisposable(model.editChatMember(member.getId(), file)
                            .doAfterTerminate(() -> isLoading = false)
                            .subscribe(optional -> {
                                // The icon is shown from the local file, and only after the server
                                // call succeeds; onProfileChanged follows on the view.
                                view.setImage(Uri.fromFile(file).toString());
                                view.onProfileChanged();
                            }, this::onApiFail));
                });
    }

    @Override
    public void onConfirmClick() {
        // The member stored by setExtra, null if none was given.
        view.confirm(member);
    }
}
