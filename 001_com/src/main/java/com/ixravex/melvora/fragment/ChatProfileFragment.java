/*
 * Shows a chat member's picture, nick and name in a bottom sheet and hands each user action to a
 * presenter, which drives the widgets back through the view setters below. init passes the member
 * and a mode (info, create or select) to the presenter before onInit, so the presenter, member,
 * type and widget fields must all be assigned before it runs. Results leave through
 * confirm(ChatMember) and onProfileChanged, and each reaches a listener only when one was set.
 */
package com.ixravex.melvora.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.ChatProfilePresenter;
import com.ixravex.melvora.fragment.view.ChatProfileView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.util.LogUtil;

import java.util.ArrayList;

public class ChatProfileFragment extends BaseBottomSheetDialogFragment implements ChatProfileView {

    /**
     * Request code for the image pick; only results arriving under this code are routed to
     * onImageResult.
     */
    public static final int REQUEST_IMAGE = 1;

    /**
     * Mode values handed to the presenter with the member; type stays TYPE_INFO unless something
     * assigns it before init.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_SELECT = 2;

    SimpleDraweeView image;

    SimpleDraweeView imageEdit;

    TextView nick;

    TextView name;

    TextView confirm;

    ChatProfilePresenter presenter;

    ChatMember member;

    int type = TYPE_INFO;

    /**
     * Both listeners may stay null, in which case the matching callbacks below do nothing.
     */
    private OnProfileChangedListener onProfileChangedListener;
    private OnConfirmClickListener onConfirmClickListener;

    public void setOnProfileChangedListener(OnProfileChangedListener onProfileChangedListener) {
        this.onProfileChangedListener = onProfileChangedListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Any failure while installing the show listener is only logged, so the dialog is still
        // returned, just without the transparent background.
        try {
            // Makes the bottom sheet container transparent once the dialog is shown
            dialog.setOnShowListener(d -> Optional.ofNullable(d)
                    .select(Dialog.class)
                    .map(Dialog::getWindow)
                    .map(w -> w.findViewById(R.id.design_bottom_sheet))
                    .select(View.class)
                    .ifPresent(v -> v.setBackgroundResource(android.R.color.transparent)));
        } catch (Throwable e) {
            LogUtil.print(e);
        }
        return dialog;
    }

    void init() {
        presenter.setView(this);
        // setExtra reads member and type at this point, so later changes to either field do not
        // reach the presenter.
        presenter.setExtra(member, type);
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // The presenter is notified before super.onDestroyView, while the widget fields are still
        // set.
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * imagePath may be null when the returned intent carried no image list.
     */
    void onImageResult(int resultCode, ArrayList<String> imagePath) {
        presenter.onImageResult(resultCode, imagePath);
    }

    void imageEdit() {
        presenter.onImageEditClick();
    }

    void confirm() {
        presenter.onConfirmClick();
    }

    @Override
    public void setNickText(CharSequence text) {
        nick.setText(text);
    }

    @Override
    public void setNameText(CharSequence text) {
        name.setText(text);
    }

    @Override
    public void setImage(String url) {
        image.setImageURI(url);
    }

    @Override
    public void setImageEditVisibility(int visibility) {
        imageEdit.setVisibility(visibility);
    }

    @Override
    public void setConfirmVisibility(int visibility) {
        confirm.setVisibility(visibility);
    }

    @Override
    public void setConfirmText(CharSequence text) {
        confirm.setText(text);
    }

    @Override
    public void confirm(ChatMember member) {
        Optional.ofNullable(onConfirmClickListener).ifPresent(listener -> listener.onConfirm(member));
    }

    @Override
    public void onProfileChanged() {
        Optional.ofNullable(onProfileChangedListener).ifPresent(OnProfileChangedListener::onProfileChanged);
    }

    public interface OnProfileChangedListener {
        void onProfileChanged();
    }

    public interface OnConfirmClickListener {
        void onConfirm(ChatMember member);
    }
}
