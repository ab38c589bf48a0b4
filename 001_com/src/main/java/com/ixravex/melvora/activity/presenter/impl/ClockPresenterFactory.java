/*
 * Shows and changes two clock choices stored as array indexes: loadSettings looks each stored
 * index up in its string array for the view's labels, the click handlers build dialogs from the
 * same arrays, and the select handlers store the chosen index and reload the labels. attachView
 * must come first, since every method except the two helpers uses the view.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.callback.ClockSettingCallback;
import com.ixravex.melvora.activity.presenter.ClockPresenter;
import com.ixravex.melvora.internal.AlertDialogBuilder.DialogItem;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.util.SessionManager;

/**
 * The older clock settings: the "clockPosition" and "clockForm" preferences that the current lock
 * screen reads, chosen from R.array.clock_position and R.array.clock_form.
 */
public class ClockPresenterFactory implements ClockPresenter {

    private final Context context;
    private final PreferenceStore preferences;
    private ClockSettingCallback view;

    private ClockPresenterFactory(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = SessionManager.getInstance(context);
    }

    public static ClockPresenterFactory getInstance(Context context) {
        return new ClockPresenterFactory(context);
    }

    @Override
    public void attachView(ClockSettingCallback view) {
        this.view = view;
    }

    @Override
    public void loadSettings() {
        // The stored int is an index into the array: a clockPosition of 2 shows the third name,
        // and an index outside the array throws.
        view.setPositionText(names(R.array.clock_position)[preferences.getInt("clockPosition")]);
        view.setFormText(names(R.array.clock_form)[preferences.getInt("clockForm")]);
    }

    private String[] names(int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }

    /**
     * Builds one item per name in array order, so position i in the dialog is the index that the
     * select handlers store.
     */
    private DialogItem[] items(int arrayRes) {
        String[] names = names(arrayRes);
        DialogItem[] items = new DialogItem[names.length];
        for (int i = 0; i < names.length; i++) {
            items[i] = new DialogItem(names[i]);
        }
        return items;
    }

    @Override
    public void onPositionClick() {
        view.showPositionDialog(items(R.array.clock_position));
    }

    @Override
    public void onPositionSelected(int position) {
        // Stores first and then reloads, so the label shows the new choice.
        preferences.putInt("clockPosition", position);
        loadSettings();
    }

    @Override
    public void onFormClick() {
        view.showFormDialog(items(R.array.clock_form));
    }

    @Override
    public void onFormSelected(int form) {
        preferences.putInt("clockForm", form);
        loadSettings();
    }
}
