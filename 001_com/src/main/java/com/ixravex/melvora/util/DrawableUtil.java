package com.ixravex.melvora.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixravex.melvora.R;

/**
 * Drawables the older screens put beside a text.
 */
public class DrawableUtil {

    /**
     * The retry icon, 48dp, with its bounds set so setCompoundDrawables can draw it.
     */
    public static Drawable getRetryDrawable(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_retry);
        int size = DisplayUtil.dpToPx(context.getResources(), 48);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /**
     * The empty-list icon, 48dp, bounded like the retry icon.
     */
    public static Drawable getEmptyViewIcon(Context context) {
        return bounded(context, R.drawable.icon_empty);
    }

    /**
     * The add icon of a list that is still empty, 48dp.
     */
    public static Drawable getDrawable(Context context) {
        return bounded(context, R.drawable.ic_add_action);
    }

    private static Drawable bounded(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        int size = DisplayUtil.dpToPx(context.getResources(), 48);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
