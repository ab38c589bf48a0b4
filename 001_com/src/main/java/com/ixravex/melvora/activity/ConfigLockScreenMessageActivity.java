/*
 * Edits the lock-screen message settings and acts as the view of a presenter. init attaches this
 * screen to the presenter and asks it to load. Clicks are forwarded to the presenter, which pushes
 * values back through the set and show methods. Dialog choices go back to it as an item index or
 * as the edited text, and activity results are forwarded to it as well.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.contract.ConfigLockScreenMessageView;
import com.ixravex.melvora.activity.presenter.ConfigLockScreenMessagePresenter;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.AlertDialogBuilder.DialogItem;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ConfigOnOffBase;

public class ConfigLockScreenMessageActivity extends BaseActivity implements ConfigLockScreenMessageView {

    ConfigLockScreenMessagePresenter presenter;

    ClockSettingView titleText;
    ClockSettingView subtitleText;
    ClockSettingView descriptionText;
    ConfigOnOffBase callNamePref;
    ConfigOnOffBase messageNamePref;

    /**
     * attachView comes before load, so values the presenter delivers while loading already have a
     * view to reach.
     */
    void init() {
        toolbarIcon.setVisibility(View.VISIBLE);
        setToolbarTitle(getString(R.string.config_lockscreen_message));
        presenter.attachView(this);
        presenter.load();
    }

    @Override
    public void setCallName(String text) {
        // callNamePref shows the current form of address, and messageNamePref shows the current
        // message.
        callNamePref.setPref(text);
    }

    @Override
    public void showLanguageDialog(DialogItem[] items) {
        // The presenter gets the item's position in the items array, not its label, so the order
        // of items must match what onLanguageSelected expects.
        new AlertDialogBuilder(this)
                .title(R.string.config_lockscreen_message_language)
                .items(items,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.onLanguageSelected(which);
                            }
                        }
                )
                .show();
    }

    void languageClicked() {
        presenter.onLanguageClick();
    }

    @Override
    public void setMessage(String text) {
        messageNamePref.setPref(text);
    }

    void message() {
        presenter.onMessageClick();
    }

    @Override
    public void setTitleText(CharSequence text) {
        // Updates that arrive after the screen has started finishing, such as a late answer from
        // the presenter, are dropped.
        if (!isFinishing()) {
            titleText.setText(text);
        }
    }

    @Override
    public void setSubtitleText(CharSequence text) {
        if (!isFinishing()) {
            subtitleText.setText(text);
        }
    }

    @Override
    public void setDescriptionText(CharSequence text) {
        if (!isFinishing()) {
            descriptionText.setText(text);
        }
    }

    void callName() {
        presenter.onCallNameClick();
    }

    @Override
    public void showCallNameDialog(CharSequence callName) {
        // The view is inflated with no parent; the dialog becomes its parent once it is set with
        // view().
        View view = LayoutInflater.from(this).inflate(R.layout.locker_config_message_callname_dialog, null);

        final TextView messageText = (TextView) view.findViewById(R.id.messageText);
        final EditText nameEdit = (EditText) view.findViewById(R.id.nameEdit);
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});     // Edit text 최대 길이 지정
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }                        // 변경 사항 반영시 텍스트뷰 내용 변경

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit refills the preview: s is formatted into the example message template, so
            // the user sees the form of address in context as they type.
            @Override
            public void afterTextChanged(Editable s) {
                messageText.setText(
                        String.format(ConfigLockScreenMessageActivity.this.getString(R.string.config_lockscreen_message_callname_dialog_message_example), s)
                );
            }
        });
        // The text is set after the watcher is attached, so the preview already shows the current
        // name when the dialog opens.
        nameEdit.setText(callName);

        i_2.b(getApplicationContext())
                .i()
                .a(Integer.valueOf(R.drawable.icon_melvora_logo))
                .a((ImageView) view.findViewById(R.id.messageIcon));

        new AlertDialogBuilder(this)
                .title(R.string.config_lockscreen_message_callname)
                .message(R.string.config_lockscreen_message_callname_dialog_des)
                .view(view)
                .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {  // 호칭 변경, ok 누를 시 변경 적용
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when the button is pressed, so the presenter receives
                        // the final edit, capped at 20 characters by the filter above.
                        presenter.onCallNameChanged(nameEdit.getText().toString());
                    }
                })
                .show();
    }

    /**
     * Saving is left to the presenter; this screen only forwards the click.
     */
    void save() {
        presenter.onSaveClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, and then the presenter gets the same request
        // code, result code and data.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
