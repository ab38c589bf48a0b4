/*
 * Form for setting up a chat room: its title, profile, maximum member count and duplicate switch.
 * Each edit click goes to ChatCreatePresenter, which answers by calling the dialog and setter
 * methods here. Dialog confirm buttons hand the entered text back as a raw string, with no parsing
 * at this point, and the presenter can reply with the max-count warning dialog. Results from the
 * image and member pickers are relayed unchanged. The presenter receives the view and the room
 * before onInit, and its onDestroy runs before the superclass tears down.
 */
package com.ixravex.melvora.activity;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.ChatCreatePresenter;
import com.ixravex.melvora.activity.view.ChatCreateView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.widget.ConfigOnOffView;
import com.ixravex.melvora.widget.ConfigView;

import java.util.ArrayList;

public class ChatCreateActivity extends BaseActivity implements ChatCreateView {
    public static final int REQUEST_IMAGE = 1;
    public static final int REQUEST_MEMBER = 2;

    ChatRoom room;
    ChatCreatePresenter presenter;

    TextView title;
    ConfigView profileEdit;
    TextView count;
    ConfigView countEdit;
    ConfigOnOffView duplicateOnOff;
    View loading;

    /**
     * The presenter gets its view and room before the switch listener and the complete action can
     * call into it. onInit runs last.
     */
    void init() {

        // 콘텐츠 초기화
        presenter.setView(this);
        presenter.setExtra(room);

        duplicateOnOff.setOnOffListener(presenter::onDuplicatedOnOff);

        // ActionItem
        addActionItem(ActionItem.Text(getApplicationContext(), getString(R.string.complete), view -> {
            presenter.onCompleteClick();
        }));

        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();

        super.onDestroy();
    }

    void profileEdit() {
        presenter.onProfileEditClick();
    }

    void onImageResult(int resultCode, ArrayList<String> list) {
        presenter.onImageResult(resultCode, list);
    }

    void onMemberResult(int resultCode, ChatMember member) {
        presenter.onMemberResult(resultCode, member);
    }

    void titleEdit() {
        presenter.onTitleEditClick();
    }

    void countEdit() {
        presenter.onCountEditClick();
    }

    @Override
    public void setImage(String uri) {
    }

    @Override
    public void setCountText(CharSequence text) {
        count.setText(text);
    }

    @Override
    public void setCountEditText(CharSequence text) {
        countEdit.setText(text);
    }

    @Override
    public void setDuplicateOn(boolean on) {
        duplicateOnOff.setOn(on);
    }

    @Override
    public void showTitleEditDialog(String title) {
        // Each dialog inflates a fresh edit layout. The confirm lambda captures the EditText, so
        // it reads the text the field holds at the moment of confirmation.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
        EditText titleEdit = (EditText) view.findViewById(R.id.edit);
        titleEdit.setHint(R.string.chat_create_act_title_hint);
        titleEdit.setText(title);

        new MelvoraDialog(this)
                .setTitle1(R.string.chat_create_act_title_edit)
                .setCustomView(view)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    presenter.onTitleEditDialogConfirmClick(titleEdit.getText().toString());
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void showCountEditDialog(int count) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
        EditText countEdit = (EditText) view.findViewById(R.id.edit);
        countEdit.setHint(R.string.chat_create_act_count_hint);
        // The number input type limits the keyboard to digits. The value still comes back as a
        // string and can be empty, so the presenter may receive "" as well as something like "30".
        countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefills the current count, so a count of 30 appears as "30".
        countEdit.setText(String.valueOf(count));
        new MelvoraDialog(this)
                .setTitle1(R.string.chat_create_act_count_edit)
                .setCustomView(view)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    presenter.onCountEditDialogConfirmClick(countEdit.getText().toString());
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    @Override
    public void setProfileEditText(CharSequence text) {
        profileEdit.setText(text);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void showMaxCountShouldMoreThanNowDialog() {
        // Informational dialog whose single confirm button has a null listener, so it only
        // dismisses.
        new MelvoraDialog(this).setMessage(R.string.chat_create_act_count_should_less_than_now)
                                .setPositiveButton(getString(R.string.confirm), null).show();
    }

    @Override
    public void setDuplicateEnabled(boolean enabled) {
        // Only the switch's ability to be toggled changes; its on/off state stays as it was.
        duplicateOnOff.setEnabled(enabled);
    }
}
