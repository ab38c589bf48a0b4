/*
 * Settings for lock-screen messages: two on/off switches bound to preference keys, a language and
 * a theme stored as indexes, a call name typed by the user, and a link to custom messages. Each
 * change is written to preferences at once and sets RESULT_OK for the caller. The theme and
 * custom-message screens are started for result; RESULT_OK from either is passed on, and a theme
 * result also refreshes the theme label. A language change starts the message service's update
 * only when the index differs.
 */
package com.ixravex.melvora.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.service.LockerMessageService_;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.widget.ConfigOnOffView;
import com.ixravex.melvora.widget.ConfigView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LockerConfigMessageActivity extends BaseActivity {

    /**
     * Request codes matched by the two result handlers below.
     */
    public static final int REQUEST_THEME = 1146;
    public static final int REQUEST_CUSTOM = 1147;

    @Bean PrefUtil prefUtil;

    @ViewById ConfigOnOffView messageOnOff;
    @ViewById ConfigOnOffView basicMessageOnOff;
    @ViewById ConfigView messageLanguage;
    @ViewById ConfigView messageTheme;
    @ViewById ConfigView messageCallname;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.config_lockscreen_message);
        // Each on/off view is handed the preference key it reflects.
        messageOnOff.setPref("messageOn");
        basicMessageOnOff.setPref("defaultMessageOn");
        // Stored ints index into string arrays, so a mentLanguage of 1 shows the second entry of
        // message_language.
        messageLanguage.setText(getResources().getStringArray(R.array.message_language)[prefUtil.getInt("mentLanguage")]);
        messageTheme.setText(getResources().getStringArray(R.array.message_theme)[prefUtil.getInt("messageForm")]);
        messageCallname.setText(prefUtil.getString("userName"));
    }

    @OnActivityResult(REQUEST_THEME)
    void onThemeResult(int resultCode) {
        // Only RESULT_OK is handled; a cancelled theme screen leaves both the label and this
        // screen's result unchanged.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                messageTheme.setText(getResources().getStringArray(R.array.message_theme)[prefUtil.getInt("messageForm")]);
                break;
        }
    }

    @OnActivityResult(REQUEST_CUSTOM)
    void onCustomResult(int resultCode) {
        switch (resultCode) {
            case RESULT_OK:
                // Passing on the custom list's RESULT_OK lets the caller of this screen also see
                // the change.
                setResult(RESULT_OK);
                break;
        }
    }

    @Click
    void messageLanguage() {
        new MelvoraDialog(this)
                .setTitle1(R.string.config_lockscreen_message_language)
                .setItems(R.array.message_language, (dialog, which) -> {
                    // Messages are reloaded only when the language actually changes
                    if (prefUtil.getInt("mentLanguage") != which) {
                        LockerMessageService_.intent(getApplicationContext()).update().start();
                    }
                    // The comparison above must run before this write; writing first would make
                    // old and new equal, so the update would never start.
                    prefUtil.setInt("mentLanguage", which);
                    messageLanguage.setText(getResources().getStringArray(R.array.message_language)[which]);
                    setResult(RESULT_OK);
                })
                .show();
    }

    @Click
    void messageTheme() {
        LockerConfigMessageThemeActivity_.intent(this).startForResult(REQUEST_THEME);
    }

    @Click
    void messageCallname() {
        // Inflated with no parent because the dialog takes it as its custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.locker_config_message_callname_dialog, null);
        EditText text = view.findViewById(R.id.nameEdit);
        // The watcher is attached before setText below, so loading the stored name also fills the
        // example text the first time.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // select skips the preview when messageText is missing or is not a TextView.
                Optional.ofNullable(view.findViewById(R.id.messageText))
                        .select(TextView.class)
                        .ifPresent(tv -> tv.setText(getString(R.string.config_lockscreen_message_callname_dialog_message_example, editable)));
            }
        });
        text.setText(prefUtil.getString("userName"));
        new MelvoraDialog(this)
                .setTitle1(R.string.config_lockscreen_message_callname)
                .setDes(R.string.config_lockscreen_message_callname_dialog_des)
                .setCustomView(view)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // The text is saved as typed, empty included; an empty userName makes
                    // LockerConfigActivity send the user to the description screen.
                    String s = text.getText().toString();
                    prefUtil.setString("userName", s);
                    messageCallname.setText(s);
                    setResult(RESULT_OK);
                })
                .show();
    }

    @Click
    void customMessage() {
        // Started for result so REQUEST_CUSTOM can forward changes made in the list.
        LockerConfigCustomMessageActivity_.intent(this).startForResult(REQUEST_CUSTOM);
    }
}
