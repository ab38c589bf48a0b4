/*
 * A screen for adding a chat member with an image, a nick and a name. It acts as a thin view:
 * clicks and the image-picker result go to ChatMemberAddPresenter, which calls back through
 * setImage and setLoadingVisibility.
 */
package com.ixravex.melvora.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.activity.presenter.ChatMemberAddPresenter;
import com.ixravex.melvora.activity.view.ChatMemberAddView;
import com.ixravex.melvora.model.chat.ChatMember;

import java.io.File;
import java.util.ArrayList;

public class ChatMemberAddActivity extends BaseActivity implements ChatMemberAddView {

    public static final int REQUEST_IMAGE = 1;


    ChatMember slot;

    View loading;
    SimpleDraweeView image;
    EditText nickEdit;
    EditText nameEdit;
    View nickLayout;

    ChatMemberAddPresenter presenter;

    void init() {
        // onInit runs last, after the presenter already holds both the view and the slot.
        presenter.setView(this);
        presenter.setExtra(slot);
        presenter.onInit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    void onImageResult(int resultCode, ArrayList<String> pathArr) {
        // The result code and chosen paths are passed on unchanged, and the presenter decides what
        // a cancel or an empty list means.
        presenter.onImageResult(resultCode, pathArr);
    }

    void imageEdit() {
        presenter.onImageEditClick();
    }

    void complete() {
        // Both fields go over as raw, untrimmed text; any checks are left to the presenter.
        presenter.onCompleteClick(nickEdit.getText().toString(), nameEdit.getText().toString());
    }

    @Override
    public void setImage(File file) {
        // The picked image is a local file, so it is shown through a file URI.
        Uri uri = Uri.fromFile(file);
        image.setImageURI(uri);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
