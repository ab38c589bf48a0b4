// Stand-in for SlidingMenu (jfeinstein10/SlidingMenu, not served; the app's build shortened showMenu,
// showContent and isMenuShowing to a, b and c): a layout that holds the activity's content and a menu
// behind it; showing the menu slides the content aside, leaving the behind offset of it in view.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content in a frame that slides aside to show a menu frame behind it; unlike
 * the library, it handles no touch, so the menu opens and closes only through calls.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindOffset;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(View.GONE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Like the other empty setters here, the mode is ignored, while the library applies it.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setBehindScrollScale(float scale) {
    }

    /**
     * Lays the shadow over the whole content frame as its foreground, whereas the library draws it
     * only beside the content's edge.
     */
    public void setShadowDrawable(Drawable drawable) {
        above.setForeground(drawable);
    }

    public void setShadowWidth(int width) {
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        behind.setPadding(0, 0, offset, 0);
    }

    public void setFadeDegree(float degree) {
    }

    public void setTouchmodeMarginThreshold(int threshold) {
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts this layout between the activity's content frame and its content. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** showMenu */
    public void a() {
        behind.setVisibility(View.VISIBLE);
        above.setTranslationX(Math.max(0, getWidth() - behindOffset));
        menuShowing = true;
        if (openListener != null) openListener.onOpen();
    }

    /** showContent */
    public void b() {
        behind.setVisibility(View.GONE);
        above.setTranslationX(0);
        menuShowing = false;
        if (closeListener != null) closeListener.onClose();
    }

    /** isMenuShowing */
    public boolean c() {
        return menuShowing;
    }
}
