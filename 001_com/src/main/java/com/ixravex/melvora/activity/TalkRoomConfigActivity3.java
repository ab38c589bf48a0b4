/*
 * Settings screen for a talk room that acts as the view side of a presenter pair. User actions are
 * forwarded to TalkRoomConfigPresenter, and the presenter pushes state back through the
 * TalkRoomConfigView callbacks: set* methods update rows and show* methods open dialogs.
 * setupViews has to run first, because it attaches the presenter, hands it userId, wires the
 * on/off switch and then calls onInit. Each shown callback returns early once the activity is
 * finishing. Dialog confirms report the edited text or chosen index back to the presenter, and
 * picked image paths return through onActivityResult, routed by request code.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.TalkRoomConfigPresenter;
import com.ixravex.melvora.activity.view.TalkRoomConfigView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.transformation.BlurTransformation;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ConfigOnOffBase;

import java.util.Locale;

public class TalkRoomConfigActivity3 extends BaseActivity implements TalkRoomConfigView {

    ImageView profileImage;

    ImageView iconImage;

    ClockSettingView titleItem;

    ClockSettingView statusItem;

    ClockSettingView callNameItem;

    ClockSettingView themeItem;

    ClockSettingView languageItem;

    ClockSettingView backgroundItem;

    ConfigOnOffBase onOffSwitch;

    /**
     * Identifier handed to the presenter by setExtra in setupViews, so it must be set before that
     * call.
     */
    String userId;

    /**
     * Receives every click and dialog result from this screen and calls back into it; told about
     * teardown in onDestroy.
     */
    TalkRoomConfigPresenter presenter;

    /**
     * Inflates the shared dialog_edittext layout for the three text-edit dialogs.
     */
    LayoutInflater inflater;

    void setupViews() {
        setToolbarTitle(getString(R.string.talkroom_config));

        // The view and extra are set before onInit, so the presenter can push initial state into
        // this screen and use userId while initialising.
        presenter.setView(this);
        presenter.setExtra(userId);

        // Toggling the switch goes straight to the presenter as a boolean.
        onOffSwitch.setOnOffListener(new ConfigOnOffBase.OnOffListener() {
            @Override
            public void onChanged(boolean onOff) {
                presenter.onSeonTalkOnOff(onOff);
            }
        });

        presenter.onInit();
    }

    public void setProfileIcon(int iconRes) {
        // Presenter callbacks can arrive after the user leaves; returning here skips view updates
        // and dialogs on a closing window. The same guard opens the other callbacks below.
        if (isFinishing()) {
            return;
        }

        i_2.b(getApplicationContext())
                .i()
                .a(Integer.valueOf(iconRes))
                .a(iconImage);
    }

    @Override
    public void setIcon(String url) {
        if (isFinishing()) {
            return;
        }

        i_2.b(getApplicationContext())
                .a(url)
                .l()
                .a(new com.bumptech.glide.load.g[]{new com.bumptech.glide.load.resource.bitmap.e(getApplicationContext()),
                        new BlurTransformation(getApplicationContext())})
                .a(R.anim.alpha_in)
                .b(R.drawable.icon_myprofile)
                .a(profileImage);
    }

    /**
     * Goes straight to the icon edit flow, without the permission check that onPickImageClick
     * performs.
     */
    void onProfileClick() {
        presenter.onIconEditClick();
    }

    @Override
    public void showCallNameEditDialog(String callName) {
        if (isFinishing()) {
            return;
        }

        // Null root: the view gets its parent from the dialog's customView and is not attached
        // here.
        View view = inflater.inflate(R.layout.dialog_edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit);
        // Caps input at 20 characters; the counter below also uses 20, so the two numbers must
        // change together.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        final TextView lengthText = (TextView) view.findViewById(R.id.length);
        lengthText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows current/max, for example "7/20" for a 7-character name; the
                // default locale decides how the digits are formatted.
                lengthText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), 20));
            }
        });
        // Set after the watcher is added, so the counter starts with the existing value's length
        // instead of staying blank.
        editText.setText(callName);

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_callname)
                .customView(view)
                .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the text as typed, with no trimming or empty check here.
                        presenter.onCallNameDialogConfirmClick(editText.getText().toString());
                    }
                })
                .negativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void setSeonTalkOnOff(boolean onOff) {
        if (isFinishing()) {
            return;
        }

        onOffSwitch.setOn(onOff);
    }

    void onStatusClick() {
        presenter.onStatusClick();
    }

    @Override
    public void setNameTitle(CharSequence name) {
        if (isFinishing()) {
            return;
        }

        titleItem.setTitle(name);
    }

    @Override
    public void showNameEditDialog(String name) {
        if (isFinishing()) {
            return;
        }

        // Same 20-character dialog as the call-name editor, but the result goes to
        // onNameDialogConfirmClick.
        View view = inflater.inflate(R.layout.dialog_edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        final TextView lengthText = (TextView) view.findViewById(R.id.length);
        lengthText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lengthText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), 20));
            }
        });
        editText.setText(name);

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_name)
                .customView(view)
                .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onNameDialogConfirmClick(editText.getText().toString());
                    }
                })
                .negativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void setStatusTitle(CharSequence status) {
        if (isFinishing()) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike: the row then shows its own label in the
        // description colour as a placeholder, while real text is shown in black.
        if (TextUtils.isEmpty(status)) {
            statusItem.setTitle(getString(R.string.talkroom_config_status));
            statusItem.setTitleColor(getResources().getColor(R.color.discrip_color));
        } else {
            statusItem.setTitle(status);
            statusItem.setTitleColor(getResources().getColor(R.color.ach_color_black));
        }
    }

    @Override
    public void showStatusEditDialog(String status) {
        if (isFinishing()) {
            return;
        }

        View view = inflater.inflate(R.layout.dialog_edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit);
        // Status allows 120 characters, matched by the 120 in the counter; the hint shows only
        // while the field is empty.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        editText.setHint(R.string.talkroom_config_status_popup_hint);
        final TextView lengthText = (TextView) view.findViewById(R.id.length);
        lengthText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 45 typed characters show "45/120".
                lengthText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), 120));
            }
        });
        editText.setText(status);

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_status)
                .customView(view)
                .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onStatusDialogConfirmClick(editText.getText().toString());
                    }
                })
                .negativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void setCallNameTitle(CharSequence callName) {
        if (isFinishing()) {
            return;
        }

        // Same placeholder rule as setStatusTitle: an empty call name falls back to the label in
        // the description colour.
        if (TextUtils.isEmpty(callName)) {
            callNameItem.setTitle(getString(R.string.talkroom_config_callname));
            callNameItem.setTitleColor(getResources().getColor(R.color.discrip_color));
        } else {
            callNameItem.setTitle(callName);
            callNameItem.setTitleColor(getResources().getColor(R.color.ach_color_black));
        }
    }

    @Override
    public void showRestoreMessagesDialog(String lastBackupDate) {
        if (isFinishing()) {
            return;
        }

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_restore_messages)
                .message(String.format(getString(R.string.talkroom_config_restore_messages_dialog_message), lastBackupDate))
                .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onRestoreMessagesDialogConfirmClick();
                    }
                })
                .negativeButton(getString(R.string.cancel), null)
                .show();
    }

    void onThemeClick() {
        presenter.onThemeClick();
    }

    @Override
    public void setThemeText(CharSequence theme) {
        if (isFinishing()) {
            return;
        }

        themeItem.setText(theme);
    }

    void onLanguageClick() {
        presenter.onLanguageClick();
    }

    @Override
    public void setLanguageText(CharSequence language) {
        if (isFinishing()) {
            return;
        }

        languageItem.setText(language);
    }

    void onBackgroundClick() {
        presenter.onBackgroundClick();
    }

    @Override
    public void setBackgroundText(CharSequence background) {
        if (isFinishing()) {
            return;
        }

        backgroundItem.setText(background);
    }

    /**
     * These click handlers hold no logic of their own; the presenter decides what follows.
     */
    void onDeleteClick() {
        presenter.onDeleteMessagesClick();
    }

    void onBackupClick() {
        presenter.onBackupMessagesClick();
    }

    void onRestoreClick() {
        presenter.onRestoreMessagesClick();
    }

    void onPickImageClick() {
        // Proceeds only when PermissionHelper reports storage write permission; otherwise this
        // click goes no further here.
        if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter.onIconEditClick();
        }
    }

    void onPickBackgroundClick() {
        // Same permission gate as onPickImageClick, leading to the background flow instead.
        if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter.onBackgroundClick();
        }
    }

    @Override
    public void showThemeDialog() {
        if (isFinishing()) {
            return;
        }

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_theme)
                .items(R.array.talk_room_theme, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onThemeDialogItemClick(which);
                    }
                })
                .show();
    }

    @Override
    public void showLanguageDialog() {
        if (isFinishing()) {
            return;
        }

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_language)
                .items(R.array.talk_room_laguage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onLanguageDialogItemClick(which);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result may arrive with null data; pathArr is then null and is passed on unchanged
        // together with resultCode.
        java.util.ArrayList<String> pathArr = data != null ? data.getStringArrayListExtra("pathArr") : null;
        // The request codes come from TalkRoomConfigActivity, so launches must use those same
        // constants; any other code is handled only by the superclass.
        if (requestCode == TalkRoomConfigActivity.REQUEST_ICON) presenter.onIconResult(resultCode, pathArr);
        if (requestCode == TalkRoomConfigActivity.REQUEST_BACKGROUND) presenter.onBackgroundResult(resultCode, pathArr);
    }

    @Override
    public void onDestroy() {
        // The presenter is notified after the superclass teardown.
        super.onDestroy();

        presenter.onDestroy();
    }

    @Override
    public void showBackgroundDialog() {
        if (isFinishing()) {
            return;
        }

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_background)
                .items(R.array.talk_room_background, new DialogInterface.OnClickListener() {
                    // Same index rule as the theme dialog, applied to talk_room_background.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onBackgroundDialogItemClick(which);
                    }
                })
                .show();
    }

    @Override
    public void showDeleteMessagesDialog() {
        if (isFinishing()) {
            return;
        }

        // The dialog carries no input, so confirming calls the presenter with no arguments.
        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_delete_messages)
                .message(R.string.talkroom_config_delete_messages_dialog_message)
                .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onDeleteMessagesDialogConfirmClick();
                    }
                })
                .negativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void showBackupMessagesDialog() {
        if (isFinishing()) {
            return;
        }

        new AlertDialogBuilder(this)
                .title(R.string.talkroom_config_backup_messages)
                .message(R.string.talkroom_config_backup_messages_dialog_message)
                .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onBackupMessagesDialogConfirmClick();
                    }
                })
                .negativeButton(getString(R.string.cancel), null)
                .show();
    }
}
