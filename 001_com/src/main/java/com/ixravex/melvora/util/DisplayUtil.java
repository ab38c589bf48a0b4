/*
 * Caches screen size and density in static fields on first use and derives portrait-oriented sizes
 * and dp-to-pixel conversions from them. The width and height getters fill both fields together,
 * then swap them if needed so width is always the shorter side. getResizedWidth builds on those
 * portrait values.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public final class DisplayUtil {
    /**
     * Zero means not yet read; once set, the values are kept for the life of the process and later
     * changes to the display are not re-read.
     */
    private static int DISPLAY_WIDTH, DISPLAY_HEIGHT;
    private static float DISPLAY_DENSITY;
    private static int RESIZED_WIDTH;
    private static final double BASIC_RATIO = 9d / 16d;

    public static int getDisplayWidth(Context context) {
        if(DISPLAY_WIDTH == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            DISPLAY_WIDTH = metrics.widthPixels;
            DISPLAY_HEIGHT = metrics.heightPixels;
        }
        checkOrientation();
        return DISPLAY_WIDTH;
    }

    public static int getDisplayHeight(Context context) {
        if(DISPLAY_HEIGHT == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            DISPLAY_WIDTH = metrics.widthPixels;
            DISPLAY_HEIGHT = metrics.heightPixels;
        }
        checkOrientation();
        return DISPLAY_HEIGHT;
    }

    /**
     * Swaps the cached pair whenever width exceeds height, so a 1920x1080 landscape reading is
     * stored as width 1080 and height 1920.
     */
    private static void checkOrientation() {
        if (DISPLAY_WIDTH > DISPLAY_HEIGHT) {
            int temp = DISPLAY_WIDTH;
            DISPLAY_WIDTH = DISPLAY_HEIGHT;
            DISPLAY_HEIGHT = temp;
        }
    }

    public static float getDisplayDensity(Context context) {
        if(DISPLAY_DENSITY == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            DISPLAY_DENSITY = metrics.density;
        }

        return DISPLAY_DENSITY;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return getDisplayHeight(context);
    }

    public static float getDensity(Context context) {
        return getDisplayDensity(context);
    }

    public static int dpToPixel(Resources resources, float value) {
        return dpToPx(resources, value);
    }

    public static int dpToPixelSize(Resources resources, float value) {
        return dpToPx(resources, value);
    }

    /**
     * Caps the width at a 9:16 ratio of the height. For 1200x1920 the ratio 0.625 exceeds 0.5625,
     * giving 1920 * 0.5625 = 1080, while a narrower 1080x2340 screen keeps its own width of 1080.
     * The result is cached after the first call.
     */
    public static int getResizedWidth(Context context) {
        if(RESIZED_WIDTH == 0) {
            double curRatio = (double) getDisplayWidth(context) / getDisplayHeight(context);
            if(curRatio > BASIC_RATIO) {
                RESIZED_WIDTH = (int)(getDisplayHeight(context) * BASIC_RATIO);
            }
            else {
                RESIZED_WIDTH = getDisplayWidth(context);
            }
        }

        return RESIZED_WIDTH;
    }

    /**
     * The int cast truncates, so 3dp at density 1.5 gives 4.5 and returns 4; dpToPixel and
     * dpToPixelSize return this same value.
     */
    public static int dpToPx(Resources resources, float value) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }

    public static float dpToPxFloat(Resources resources, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when that resource
     * is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }
}
