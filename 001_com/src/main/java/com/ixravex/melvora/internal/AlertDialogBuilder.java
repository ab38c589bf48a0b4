/*
 * Every setter forwards to one AlertDialog.Builder and returns this. The short names (title,
 * message, items, view, customView and the ...Res forms) only call the matching set method, so all
 * behaviour lives in the set methods. dialog() makes the dialog on the first show or findViewById;
 * before that, hide and dismiss do nothing and isShowing answers false. cancelable is kept apart
 * from the builder so that it reaches the dialog whether it is set before or after the build.
 */
package com.ixravex.melvora.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 * The older screens' dialog: an AlertDialog.Builder whose setters chain, and which also stands for
 * the dialog it builds (show, hide, dismiss, isShowing, findViewById). The dialog is built on the
 * first call that needs it; setters after that change nothing.
 */
public class AlertDialogBuilder {

    /**
     * One entry of an item list.
     */
    public static class DialogItem {
        /**
         * Shown through toString, where String.valueOf turns a null text into the string "null".
         */
        private final CharSequence text;

        public DialogItem(CharSequence text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return String.valueOf(text);
        }
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Defaults to true and is copied onto the dialog both in dialog() and in setCancelable.
     */
    private boolean cancelable = true;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setTitleRes(int titleRes) {
        return setTitle(titleRes);
    }

    public AlertDialogBuilder title(int titleRes) {
        return setTitle(titleRes);
    }

    public AlertDialogBuilder title(CharSequence title) {
        return setTitle(title);
    }

    public AlertDialogBuilder setMessage(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder message(int messageRes) {
        return setMessage(messageRes);
    }

    public AlertDialogBuilder message(CharSequence message) {
        return setMessage(message);
    }

    public AlertDialogBuilder messageRes(int messageRes) {
        return setMessage(messageRes);
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder positiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogBuilder negativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AlertDialogBuilder setItems(int itemsRes, DialogInterface.OnClickListener listener) {
        builder.setItems(itemsRes, listener);
        return this;
    }

    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    /**
     * Each item becomes its text, so items "A" and "B" give the array {"A", "B"}; a null array or
     * a null element throws NullPointerException here.
     */
    public AlertDialogBuilder setItems(DialogItem[] items, DialogInterface.OnClickListener listener) {
        CharSequence[] texts = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = items[i].toString();
        }
        return setItems(texts, listener);
    }

    public AlertDialogBuilder items(int itemsRes, DialogInterface.OnClickListener listener) {
        return setItems(itemsRes, listener);
    }

    public AlertDialogBuilder items(DialogItem[] items, DialogInterface.OnClickListener listener) {
        return setItems(items, listener);
    }

    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        builder.setAdapter(adapter, listener);
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public AlertDialogBuilder view(View view) {
        return setView(view);
    }

    public AlertDialogBuilder customView(View view) {
        return setView(view);
    }

    /**
     * Takes a layout resource id; the views inside are reached later through findViewById, which
     * builds the dialog when needed.
     */
    public AlertDialogBuilder setLayout(int layoutRes) {
        builder.setView(layoutRes);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        builder.setCancelable(cancelable);
        // A built dialog no longer reads the builder, so the flag is also set straight on it; this
        // is the one setter that still acts after the build.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * Builds once and caches the result. Calling create() on the new dialog makes its views exist
     * before show, so findViewById works early.
     */
    private AlertDialog dialog() {
        if (dialog == null) {
            dialog = builder.create();
            // Applies the stored flag, so the default of true holds even if setCancelable was
            // never called.
            dialog.setCancelable(cancelable);
            dialog.create();
        }
        return dialog;
    }

    public void show() {
        dialog().show();
    }

    public boolean isShowing() {
        // Never builds the dialog just to answer, so this is false until the first show.
        return dialog != null && dialog.isShowing();
    }

    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the dialog if needed, so a lookup before show still finds views from setView or
     * setLayout; an id that is not in the dialog yields null.
     */
    public View findViewById(int id) {
        return dialog().findViewById(id);
    }
}
