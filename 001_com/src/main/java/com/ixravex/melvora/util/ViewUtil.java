package com.ixravex.melvora.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Frees the views of a closed screen: drawables and listeners go, so the bitmaps can be collected.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** Removes the views' drawables, listeners and children, from the given view down. */
    public static void recycle(View root) {
        RecycleUtil.recursiveRecycle(root);
    }

    public static void recycleViews(View root) {
        recycle(root);
    }

    /** Drops the callbacks and backgrounds of the view and everything under it. */
    public static void release(View root) {
        unbindDrawables(root);
    }

    public static void releaseViews(View root) {
        release(root);
    }

    public static void unbindDrawables(View view) {
        if (view == null) return;
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
