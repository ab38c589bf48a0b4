/*
 * Handles the form that fills an empty member slot. The slot comes in through setExtra, a picture
 * can be chosen and cropped through the picture directory screen, and the nickname and name are
 * sent with the slot id and picture file to the model's createChatMember. The screen closes when
 * no slot was given at init or when creation succeeds, and isLoading blocks a second create
 * request while one runs.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.model.ChatMemberAddModel;
import com.ixravex.melvora.activity.presenter.ChatMemberAddPresenter;
import com.ixravex.melvora.activity.view.ChatMemberAddView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class ChatMemberAddPresenterImpl extends BasePresenterImpl<ChatMemberAddView> implements ChatMemberAddPresenter {
    ChatMemberAddModel model;

    /**
     * Must be set through setExtra before onInit; a null slot closes the screen there.
     */
    private ChatMember slot;
    private String nick;
    private String memberId;
    /**
     * Stays null until a picture is picked and is passed to the model either way.
     */
    private File file;

    private boolean isLoading = false;

    @Override
    public void setView(ChatMemberAddView view) {
        this.view = view;
    }

    @Override
    public void setExtra(ChatMember slot) {
        this.slot = slot;
    }

    @Override
    public void onInit() {
        // Without a slot there is nothing to fill, so the screen finishes instead of showing its
        // title.
        Optional.ofNullable(slot)
                .ifPresentOrElse(new Consumer<ChatMember>() {
                    @Override
                    public void accept(ChatMember slot) {
                        view.setToolbarTitle(R.string.chat_member_add_act_title);
                    }
                }, view::finish);
    }

    @Override
    public void onCompleteClick(String nick, String name) {
        if (isLoading) {
            return;
        }

        // An empty nickname or name is ignored without any message, and nothing is stored.
        if (TextUtils.isEmpty(nick)) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        this.nick = nick;
        // The second field is stored and sent to the model as the member id.
        this.memberId = name;

        addProfile();
    }

    @Override
    public void onImageEditClick() {
        // Requests a square crop with GIFs turned off, written to a file in the image cache
        // directory named by DateUtil.GETyyyyMMddHHmmss; the chosen path comes back through
        // onImageResult.
        view.startActivityForResult(PictureDirActivity_.intent(app).cropMode(CropImageView.CropMode.SQUARE.toString()).filePath(new File(FileUtil.imageCacheDir(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath()).gifEnabled(false).get(), 1);
    }

    @Override
    public void onImageResult(int resultCode, ArrayList<String> path) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only the first path is used; a null or empty list leaves the previously chosen file
        // unchanged.
        Optional.ofNullable(path)
                .filter(new Predicate<ArrayList<String>>() {
                    @Override
                    public boolean test(ArrayList<String> strings) {
                        return strings.size() > 0;
                    }
                })
                .map(new Function<ArrayList<String>, File>() {
                    @Override
                    public File apply(ArrayList<String> strings) {
                        return new File(strings.get(0));
                    }
                })
                .ifPresent(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        ChatMemberAddPresenterImpl.this.file = file;

                        view.setImage(file);
                    }
                });
    }

    private void addProfile() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        // The request's result payload is ignored, and success simply closes the form.
        addDisposable(model.createChatMember(slot.getId(), nick, memberId, file)
                .doAfterTerminate(() -> {
                    isLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(new io.reactivex.functions.Consumer<Optional<Object>>() {
                    @Override
                    public void accept(Optional<Object> optional) {
                        view.finish();
                    }
                }, this::onApiFail));
    }
}
