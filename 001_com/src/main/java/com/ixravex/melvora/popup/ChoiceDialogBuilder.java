/*
 * Collects title, colours, a message or item list, buttons and a cancel listener through chained
 * setters, then build() turns them into an AlertDialog with a custom title view. When an accent
 * colour is set, build() also recolours the buttons once the dialog is shown. Several setters only
 * forward to another: setHeader to setTitle, setBody and setMessageText to setMessage,
 * setCancelButton to setNegativeButton, setConfirmButton to setPositiveButton. So the last call
 * wins, whichever name it used. Nothing is read until build(), so the setters may be called in any
 * order, except that setAccentColor fills the line colour only if no line colour is set yet.
 */
package com.ixravex.melvora.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.util.DisplayUtil;

/**
 * The older screens' choice dialog: a coloured title with a line under it, a message or a list of
 * items, and up to two buttons drawn in the accent colour.
 */
public class ChoiceDialogBuilder {
    private final Context context;
    private CharSequence title;
    private int titleColor = Color.BLACK;
    /**
     * Transparent doubles as "unset": setAccentColor copies the accent into the line only while
     * this still holds Color.TRANSPARENT.
     */
    private int lineColor = Color.TRANSPARENT;
    /**
     * 0 means no accent, and build() then leaves the platform's button colours. A fully
     * transparent black accent is also 0, so it counts as none.
     */
    private int accentColor = 0;
    private CharSequence message;
    /**
     * A resource id of 0 means no item list; any other value makes build() show the list instead
     * of the message.
     */
    private int itemsRes;
    private DialogInterface.OnClickListener itemsListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnCancelListener cancelListener;

    public ChoiceDialogBuilder(Context context) {
        this.context = context;
    }

    public ChoiceDialogBuilder setTitle(int titleRes) {
        return setTitle(context.getText(titleRes));
    }

    public ChoiceDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ChoiceDialogBuilder setHeader(int headerRes) {
        return setTitle(headerRes);
    }

    public ChoiceDialogBuilder setHeader(CharSequence header) {
        return setTitle(header);
    }

    public ChoiceDialogBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public ChoiceDialogBuilder setHeaderColor(int color) {
        return setTitleColor(color);
    }

    public ChoiceDialogBuilder setLineColor(int color) {
        this.lineColor = color;
        return this;
    }

    public ChoiceDialogBuilder setAccentColor(int color) {
        this.accentColor = color;
        // Example: setAccentColor(red) on a fresh builder makes the line red too, while calling
        // setLineColor(blue) first keeps the line blue. A setLineColor call after setAccentColor
        // replaces the copied value.
        if (lineColor == Color.TRANSPARENT) lineColor = color;
        return this;
    }

    public ChoiceDialogBuilder setMessage(int messageRes) {
        this.message = context.getText(messageRes);
        return this;
    }

    public ChoiceDialogBuilder setBody(int bodyRes) {
        return setMessage(bodyRes);
    }

    public ChoiceDialogBuilder setMessageText(int messageRes) {
        return setMessage(messageRes);
    }

    public ChoiceDialogBuilder setItems(int itemsRes, DialogInterface.OnClickListener listener) {
        this.itemsRes = itemsRes;
        this.itemsListener = listener;
        return this;
    }

    public ChoiceDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public ChoiceDialogBuilder setCancelButton(String text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public ChoiceDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ChoiceDialogBuilder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public ChoiceDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Builds the dialog with a list of the given items, without showing it. */
    public Dialog buildWithItems(int itemsRes, DialogInterface.OnClickListener listener) {
        setItems(itemsRes, listener);
        return build();
    }

    public Dialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setCustomTitle(createTitleView());
        // Items take precedence: if both an item list and a message are set, only the list is
        // shown and the message is dropped.
        if (itemsRes != 0) builder.setItems(itemsRes, itemsListener);
        else if (message != null) builder.setMessage(message);
        // A button is added only when it has text. A null listener still gives a button, which
        // then just dismisses the dialog.
        if (negativeText != null) builder.setNegativeButton(negativeText, negativeListener);
        if (positiveText != null) builder.setPositiveButton(positiveText, positiveListener);
        if (cancelListener != null) builder.setOnCancelListener(cancelListener);
        final AlertDialog dialog = builder.create();
        // The buttons are recoloured in an OnShowListener, after the dialog has been shown, rather
        // than at once. getButton can return null for a button that was never added, hence the
        // null check.
        if (accentColor != 0) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                        Button button = dialog.getButton(which);
                        if (button != null) button.setTextColor(accentColor);
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * Same as build() followed by show(); the returned dialog is already visible.
     */
    public Dialog show() {
        Dialog dialog = build();
        dialog.show();
        return dialog;
    }

    private View createTitleView() {
        // 16 dp of padding, halved below the title so the text sits closer to the 2 dp line that
        // follows.
        int padding = DisplayUtil.dpToPx(context.getResources(), 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(18);
        titleView.setPadding(padding, padding, padding, padding / 2);
        layout.addView(titleView);
        View line = new View(context);
        line.setBackgroundColor(lineColor);
        // The line spans the full width and is 2 dp tall. With neither an accent nor a line colour
        // set it stays transparent, so only a gap shows.
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(context.getResources(), 2)));
        return layout;
    }
}
