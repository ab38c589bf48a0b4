/*
 * setExtra must store the name before onInit, because the title is formatted from it. A square
 * crop picker writes into a new file in the image cache; the first returned path becomes the
 * pending picture, shown at once and kept in file. onCompleteClick sends nick, name and that file
 * to the model, with null for the file when no picture was picked, and on success tells the view
 * to go on. isLoading blocks a second send while one is running.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.model.ChatDescriptionModel2;
import com.ixravex.melvora.fragment.presenter.ChatDescriptionPresenter2;
import com.ixravex.melvora.fragment.view.ChatDescriptionView2;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Step 2 of the chat tutorial: makes the user's first chat profile from the character name of
 * step 1, a nickname and an optional picture, then moves on.
 */
public class ChatDescriptionPresenter2Impl extends BasePresenterImpl<ChatDescriptionView2> implements ChatDescriptionPresenter2 {
    /**
     * Filled by init_ in the subclass ChatDescriptionPresenter2Impl_, not in this class.
     */
    ChatDescriptionModel2 model;

    private String name;
    private File file;

    /**
     * Set while createChatMember runs and cleared after it ends with success or error, so a failed
     * send can be tried again.
     */
    private boolean isLoading = false;

    @Override
    public void setView(ChatDescriptionView2 view) {
        this.view = view;
    }

    @Override
    public void setExtra(String name) {
        this.name = name;
    }

    @Override
    public void onInit() {
        view.setTitleText(app.getString(R.string.chat_description_fragment_2_title, name));
    }

    @Override
    public void onImageEditClick() {
        // Square crop with GIFs off; the target file in the image cache is named by
        // DateUtil.GETyyyyMMddHHmmss(0), and the result comes back with request code 1.
        view.startActivityForResult(PictureDirActivity_.intent(app).cropMode(CropImageView.CropMode.SQUARE.toString()).filePath(new File(FileUtil.imageCacheDir(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath()).gifEnabled(false).get(), 1);
    }

    @Override
    public void onImageResult(int resultCode, ArrayList<String> pathArr) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // A null or empty list keeps the earlier picture, and of several paths only the first is
        // used.
        Optional.ofNullable(pathArr)
                .filter(paths -> paths.size() > 0)
                .map(paths -> new File(paths.get(0)))
                .ifPresent(file -> {
                    this.file = file;
                    view.setImage(file);
                });
    }

    @Override
    public void onCompleteClick(String nick) {
        if (isLoading) {
            return;
        }

        // An empty or null nick is dropped without any message to the user.
        if (TextUtils.isEmpty(nick)) {
            return;
        }

        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        // doAfterTerminate runs after success or error, so the flag and the spinner are reset on
        // both paths; the subscription is handed to addDisposable.
        addDisposable(model.createChatMember(nick, name, file)
                .doAfterTerminate(() -> {
                    isLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(optional -> view.next(), this::onApiFail));
    }
}
