/*
 * Wraps an AppCompat AlertDialog.Builder whose OK button is set in the private constructor with no
 * listener, so tapping it only closes the dialog. Callers start with with(context), chain title
 * and message by resource id, and showPopup builds and shows the dialog in one step.
 */
package com.ixravex.melvora.internal;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A one-button notice dialog with a title and a message.
 */
public class PopupDialogBuilder {

    private final AlertDialog.Builder builder;

    private PopupDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, null);
    }

    public static PopupDialogBuilder with(Context context) {
        return new PopupDialogBuilder(context);
    }

    public PopupDialogBuilder title(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public PopupDialogBuilder message(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public void showPopup() {
        builder.show();
    }
}
