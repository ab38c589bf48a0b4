/*
 * Builds a dialog from one inflated layout whose title, description, message, custom, list and
 * button panels appear only once a setter fills them. Each setter looks up its view in
 * mDialogView, makes it visible and returns the dialog, so calls chain before show(). Item rows
 * come from the nested adapter, which colours each row by its selected flag. Both row clicks and
 * button clicks call the optional listener and then dismiss the dialog.
 */
package com.ixravex.melvora.internal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;

public class MelvoraDialog extends Dialog {
    /**
     * Kept for inflating custom views, resolving string and array resources, and building the list
     * adapter.
     */
    private Context context;
    private View mDialogView;
    private TextView title, des, message;
    /**
     * Counts calls to either button setter so the divider appears from the second call on;
     * negative then positive sees 0 (no divider) and then 1 (divider shown).
     */
    private int buttonState = 0;

    public MelvoraDialog(Context context) {
        this(context, 0);
    }

    /**
     * Views are looked up once here, and later setters reuse these references or search
     * mDialogView again.
     */
    public MelvoraDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.mDialogView = View.inflate(context, R.layout.dialog_layout, null);

        title = this.mDialogView.findViewById(R.id.title);
        des = this.mDialogView.findViewById(R.id.des);
        message = this.mDialogView.findViewById(R.id.message);
        // Lets a long message scroll inside its own TextView.
        message.setMovementMethod(ScrollingMovementMethod.getInstance());

        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content is set; the transparent background leaves only the inflated layout
        // visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Optional.ofNullable(getWindow()).ifPresent(window -> {
            window.setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        });
        setContentView(mDialogView);
    }

    /**
     * Reveals the title panel, which show() hides again if the title text still compares equal to
     * "".
     */
    public MelvoraDialog setTitle1(CharSequence title) {
        mDialogView.findViewById(R.id.titlePanel).setVisibility(View.VISIBLE);
        this.title.setText(title);
        return this;
    }

    public MelvoraDialog setTitle1(int title) {
        mDialogView.findViewById(R.id.titlePanel).setVisibility(View.VISIBLE);
        this.title.setText(title);
        return this;
    }

    /**
     * Also reveals the title panel that holds the description.
     */
    public MelvoraDialog setDes(CharSequence des) {
        mDialogView.findViewById(R.id.titlePanel).setVisibility(View.VISIBLE);
        this.des.setVisibility(View.VISIBLE);
        this.des.setText(des);
        return this;
    }

    public MelvoraDialog setDes(int des) {
        mDialogView.findViewById(R.id.titlePanel).setVisibility(View.VISIBLE);
        this.des.setVisibility(View.VISIBLE);
        this.des.setText(des);
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
     * malformed hex value.
     */
    public MelvoraDialog setTitleColor(String color) {
        this.title.setTextColor(Color.parseColor(color));
        return this;
    }

    public MelvoraDialog setTitleColor(int color) {
        this.title.setTextColor(color);
        return this;
    }

    public MelvoraDialog setMessage(int message) {
        this.message.setVisibility(View.VISIBLE);
        this.message.setText(message);
        return this;
    }

    public MelvoraDialog setMessage(CharSequence message) {
        this.message.setVisibility(View.VISIBLE);
        this.message.setText(message);
        return this;
    }

    public MelvoraDialog setMessageColor(String color) {
        this.message.setTextColor(Color.parseColor(color));
        return this;
    }

    public MelvoraDialog setMessageColor(int color) {
        this.message.setTextColor(color);
        return this;
    }

    /**
     * Inflates with a null root, so the resource's own root layout parameters are not applied
     * before the view is placed in the custom panel.
     */
    public MelvoraDialog setCustomView(@LayoutRes int customView) {
        View v = View.inflate(context, customView, null);
        return setCustomView(v);
    }

    /**
     * addView appends, so repeated calls stack views in the panel; a view that already has a
     * parent makes addView throw.
     */
    public MelvoraDialog setCustomView(View customView) {
        FrameLayout customPanel = mDialogView.findViewById(R.id.customPanel);
        customPanel.setVisibility(View.VISIBLE);
        customPanel.addView(customView);
        return this;
    }

    public MelvoraDialog setItems(@ArrayRes int array, DialogInterface.OnClickListener listener) {
        CharSequence[] items = context.getResources().getStringArray(array);
        return setItems(items, listener);
    }

    /**
     * Wraps each string in an unselected DialogListItem, so no row starts highlighted.
     */
    public MelvoraDialog setItems(CharSequence[] items, @Nullable DialogInterface.OnClickListener listener) {
        int count = items.length;
        DialogListItem[] dialogItems = new DialogListItem[count];
        for(int i=0; i<count; i++) {
            DialogListItem mItem = new DialogListItem();
            mItem.setTitle(items[i].toString());
            mItem.setIsSelected(false);
            dialogItems[i] = mItem;
        }
        return setItems(dialogItems, listener);
    }

    public MelvoraDialog setItems(DialogListItem[] items, @Nullable DialogInterface.OnClickListener listener) {
        return setAdapter(new DialogListAdapter(context, items), listener);
    }

    /**
     * The click handler reports the row position as which, then always dismisses, even when
     * listener is null.
     */
    public MelvoraDialog setAdapter(ListAdapter adapter, @Nullable DialogInterface.OnClickListener listener) {
        ListView itemsList = mDialogView.findViewById(R.id.items_list);
        itemsList.setVisibility(View.VISIBLE);
        itemsList.setAdapter(adapter);

        itemsList.setOnItemClickListener((parent, view, position, id) -> {
            Optional.ofNullable(listener).ifPresent(mListener -> {
                mListener.onClick(MelvoraDialog.this, position);
            });
            dismiss();
        });

        return this;
    }

    public MelvoraDialog setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getString(text), listener);
    }

    public MelvoraDialog setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getString(text), listener);
    }

    /**
     * Reports which as 0 rather than DialogInterface.BUTTON_NEGATIVE, so listeners must compare
     * against 0.
     */
    public MelvoraDialog setNegativeButton(CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        mDialogView.findViewById(R.id.buttonPanel).setVisibility(View.VISIBLE);
        TextView button = mDialogView.findViewById(R.id.negativeButton);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            Optional.ofNullable(listener).ifPresent(mListener -> {
                mListener.onClick(MelvoraDialog.this, 0);
            });
            dismiss();
        });

        // The divider between the buttons is shown only once a second button setter runs.
        if(buttonState >= 1)
            mDialogView.findViewById(R.id.buttonDivider).setVisibility(View.VISIBLE);
        buttonState++;

        return this;
    }

    /**
     * Reports which as 1 rather than DialogInterface.BUTTON_POSITIVE; the dialog is dismissed
     * after the listener runs or when there is none.
     */
    public MelvoraDialog setPositiveButton(CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        mDialogView.findViewById(R.id.buttonPanel).setVisibility(View.VISIBLE);
        TextView button = mDialogView.findViewById(R.id.positiveButton);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            Optional.ofNullable(listener).ifPresent(mListener -> {
                mListener.onClick(MelvoraDialog.this, 1);
            });
            dismiss();
        });

        if(buttonState >= 1)
            mDialogView.findViewById(R.id.buttonDivider).setVisibility(View.VISIBLE);
        buttonState++;

        return this;
    }

    /**
     * Delegates to Dialog.setOnCancelListener but returns this so it fits the chained calls.
     */
    public MelvoraDialog setOnCancelListener1(@Nullable OnCancelListener listener) {
        super.setOnCancelListener(listener);
        return this;
    }

    /**
     * Last check before display: a title panel opened by a setter is hidden again when the title
     * text equals "".
     */
    @Override
    public void show() {
        if(title.getText().equals("")) mDialogView.findViewById(R.id.titlePanel).setVisibility(View.GONE);
        super.show();
    }


    /**
     * Serves DialogListItem rows for setItems, with the row position used as the item id.
     */
    public static class DialogListAdapter extends BaseAdapter {
        private Context context;
        private DialogListItem[] items;

        public DialogListAdapter(Context context, DialogListItem[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return items[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row when given one, otherwise inflates the row layout under the
         * AppTheme wrapper; the row root must be a TextView because of the cast below.
         */
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if(view == null) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.AppTheme);
                view = LayoutInflater.from(wrapper).inflate(R.layout.dialog_list_item, parent, false);
            }

            DialogListItem item = items[i];

            TextView tv = (TextView) view;
            tv.setText(item.getTitle());
            // Selected rows use main_color and all others ach_color_contents, so a flag changed
            // later shows only after the row is redrawn.
            tv.setTextColor(context.getResources().getColor(item.isSelected() ? R.color.main_color : R.color.ach_color_contents));

            return view;
        }
    }

    /**
     * Plain holder for one list row; isSelected defaults to false and title stays null until set.
     */
    public static class DialogListItem {
        private boolean isSelected;
        private String title;

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
