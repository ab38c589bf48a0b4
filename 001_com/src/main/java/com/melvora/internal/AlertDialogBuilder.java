/*
 * Wraps one QustomDialogBuilder, created in the constructor. Each setter hands its argument
 * straight to that builder and returns this, so calls chain; show displays the dialog and ends the
 * chain.
 */
package com.melvora.internal;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows a QustomDialogBuilder dialog in one chain.
 */
public class AlertDialogBuilder {

    private final QustomDialogBuilder dialog;

    public AlertDialogBuilder(Context context) {
        dialog = new QustomDialogBuilder(context);
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        // The title goes to setTitle1 of the wrapped builder, not to a method named setTitle.
        dialog.setTitle1(title);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setTitleColor(int color) {
        dialog.setTitleColor(color);
        return this;
    }

    public AlertDialogBuilder setMessageColor(int color) {
        dialog.setMessageColor(color);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // The listener goes to setOnCancelListener1 of the wrapped builder.
        dialog.setOnCancelListener1(listener);
        return this;
    }

    /**
     * Returns the wrapped builder rather than this, so no further AlertDialogBuilder calls can
     * follow in the chain.
     */
    public QustomDialogBuilder show() {
        dialog.show();
        return dialog;
    }
}
