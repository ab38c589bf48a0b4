/*
 * Wraps an AlertDialog.Builder so that a caller can set the title, message and two buttons in one
 * chain of calls. Each setter returns the same object, and show() is called once at the end.
 */
package com.ixravex.melvora.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The older store's confirm dialog: a title, a message and up to two buttons, set in a chain.
 */
public class PopupDialog {
    /**
     * Holds every setting made so far. Nothing appears on screen until show() is called.
     */
    private final AlertDialog.Builder builder;

    public PopupDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public PopupDialog title(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public PopupDialog message(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public PopupDialog positiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public PopupDialog negativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Builds a new dialog from the builder's current settings and shows it, so calling this twice
     * shows two dialogs.
     */
    public void show() {
        builder.show();
    }
}
