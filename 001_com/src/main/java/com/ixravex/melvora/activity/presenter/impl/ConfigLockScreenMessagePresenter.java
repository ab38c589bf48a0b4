/*
 * Presents the lock-screen message settings and writes the user's changes back to shared
 * preferences. load pushes the stored language index, call name and message form into the attached
 * view. Each change handler stores the new value and calls load again so the screen shows it.
 * attachView must be called before load or any handler, because each of them uses the view
 * directly.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.MessageThemeActivity3_;
import com.ixravex.melvora.activity.contract.ConfigLockScreenMessageView;
import com.ixravex.melvora.internal.AlertDialogBuilder.DialogItem;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.util.SessionManager;

/**
 * The older message settings on the preferences the current lock screen reads: "messageOn",
 * "defaultMessageOn", "mentLanguage", "userName" and "messageForm".
 */
public class ConfigLockScreenMessagePresenter implements com.ixravex.melvora.activity.presenter.ConfigLockScreenMessagePresenter {

    private final Context context;
    private final PreferenceStore preferences;
    private ConfigLockScreenMessageView view;

    /**
     * Keeps only the application context, so the presenter does not hold on to the activity that
     * created it.
     */
    private ConfigLockScreenMessagePresenter(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = SessionManager.getInstance(context);
    }

    /**
     * Not a singleton: each call builds a new presenter with its own view slot.
     */
    public static ConfigLockScreenMessagePresenter getInstance(Context context) {
        return new ConfigLockScreenMessagePresenter(context);
    }

    @Override
    public void attachView(ConfigLockScreenMessageView view) {
        this.view = view;
    }

    @Override
    public void load() {
        view.setCallName("messageOn");
        view.setMessage("defaultMessageOn");
        // Both labels index a string-array resource with a stored int, so "mentLanguage" must stay
        // within message_language and "messageForm" within message_theme, or the lookup throws.
        view.setTitleText(names(R.array.message_language)[preferences.getInt("mentLanguage")]);
        view.setSubtitleText(preferences.getString("userName"));
        view.setDescriptionText(names(R.array.message_theme)[preferences.getInt("messageForm")]);
    }

    private String[] names(int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }

    @Override
    public void onLanguageClick() {
        // Dialog items are built in array order, so the index later passed to onLanguageSelected
        // is the same index load reads back from message_language.
        String[] names = names(R.array.message_language);
        DialogItem[] items = new DialogItem[names.length];
        for (int i = 0; i < names.length; i++) {
            items[i] = new DialogItem(names[i]);
        }
        view.showLanguageDialog(items);
    }

    @Override
    public void onLanguageSelected(int which) {
        preferences.putInt("mentLanguage", which);
        load();
    }

    @Override
    public void onCallNameClick() {
        view.showCallNameDialog(preferences.getString("userName"));
    }

    @Override
    public void onCallNameChanged(String callName) {
        // Blank or whitespace-only input leaves the stored name as it was; other input is stored
        // trimmed, so "  abc  " is saved as "abc".
        if (!TextUtils.isEmpty(callName.trim())) {
            preferences.putString("userName", callName.trim());
        }
        load();
    }

    @Override
    public void onMessageClick() {
        view.startActivity(MessageThemeActivity3_.intentBuilder(context).get());
    }

    @Override
    public void onSaveClick() {
        view.finish();
    }

    /**
     * Reloads on every result, whatever the codes, so a choice made on the theme screen shows as
     * soon as the user comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        load();
    }
}
