/*
 * Static helpers under the older screens' names. Text and icon items are passed straight to
 * ActionItem.Text and ActionItem.Image. Several methods are pure aliases: createIconItem calls
 * createIcon, createTextItem calls createText, and createBlank and createPlaceholderItem call
 * createSpacer. Only the spacer and the badge item are built here.
 */
package com.ixravex.melvora.internal.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.util.DisplayUtil;

/**
 * The older screens' toolbar items, made by the current ActionItem factories.
 */
public class ActionItemFactory {

    /**
     * A badge item of the older screens: ActionItem's BadgeView.
     */
    public static class ActionItemView extends ActionItem.BadgeView {
        /**
         * Adds no behaviour to BadgeView and only passes the context up.
         */
        public ActionItemView(Context context) {
            super(context);
        }
    }

    public static TextView create(Context context, CharSequence text) {
        // This overload sets no click listener.
        return ActionItem.Text(context, text);
    }

    public static TextView create(Context context, CharSequence text, View.OnClickListener onClickListener) {
        // Same call as createText and createTextItem.
        return ActionItem.Text(context, text, onClickListener);
    }

    /**
     * An image item with no click listener.
     */
    public static ImageView create(Context context, int resId) {
        return ActionItem.Image(context, resId);
    }

    public static ImageView createIcon(Context context, int resId, View.OnClickListener onClickListener) {
        return ActionItem.Image(context, resId, onClickListener);
    }

    public static ImageView createIconItem(Context context, int resId, View.OnClickListener onClickListener) {
        return createIcon(context, resId, onClickListener);
    }

    public static TextView createText(Context context, CharSequence text, View.OnClickListener onClickListener) {
        return ActionItem.Text(context, text, onClickListener);
    }

    public static TextView createTextItem(Context context, CharSequence text, View.OnClickListener onClickListener) {
        return createText(context, text, onClickListener);
    }

    /**
     * An empty cell as wide as an icon item.
     */
    public static View createSpacer(Context context) {
        View spacer = new View(context);
        // The width is 48 dp converted to pixels for this screen, and the height fills the parent
        // toolbar row.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context.getResources(), 48), ViewGroup.LayoutParams.MATCH_PARENT));
        return spacer;
    }

    public static View createBlank(Context context) {
        // Alias of createSpacer.
        return createSpacer(context);
    }

    public static View createPlaceholderItem(Context context) {
        // Alias of createSpacer.
        return createSpacer(context);
    }

    /**
     * The badge text starts hidden; setText and showBadge make it appear.
     */
    public static ActionItemView createBadgeItem(Context context, int resId, View.OnClickListener onClickListener) {
        ActionItemView itemView = new ActionItemView(context);
        // The width wraps the icon and badge, and the height fills the parent row.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        itemView.setImage(resId);
        // The listener is set on the whole badge view, so taps on the badge text also reach it.
        itemView.setOnClickListener(onClickListener);
        return itemView;
    }
}
