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
     * The empty-list icon, 48dp, with its bounds set so setCompoundDrawables can draw it.
     */
    public static Drawable getEmptyIcon(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_empty);
        int size = DisplayUtil.dpToPx(context.getResources(), 48);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
