/*
 * A WebView that turns on zooming without visible zoom buttons and clears a static field of the
 * old WebView implementation when destroyed. The field is looked up once by reflection when the
 * class loads; where that class or field is absent the lookup fails quietly, the field stays null
 * and destroy skips it. Before Honeycomb the zoom buttons are hidden again on each touch.
 */
package com.ixravex.melvora.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Field;

public class MelvoraWebView extends WebView {

    // Static callback field of the old WebView implementation, cleared in destroy()
    private static Field browserConfigField;

    private ZoomButtonsController zoomButtonsController;

    static {
        try {
            browserConfigField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            browserConfigField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    public MelvoraWebView(Context context) {
        super(context);
        initZoomControls();
    }

    public MelvoraWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initZoomControls();
    }

    public MelvoraWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initZoomControls();
    }

    @SuppressLint("NewApi")
    protected void initZoomControls() {
        // From Honeycomb pinch zoom is built in and setDisplayZoomControls(false) hides the
        // buttons; earlier levels lack that setter, so the controller is fetched by reflection
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setBuiltInZoomControls(true);
            getSettings().setDisplayZoomControls(false);

        } else {
            try {
                Object obj = Class.forName("android.webkit.WebView")
                        .getMethod("getZoomButtonsController")
                        .invoke(this);

                zoomButtonsController = (obj != null) ? (ZoomButtonsController) obj : null;

            } catch (Exception e) {

            }
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        try {
            // Setting the static field to null drops the reference it held; a failure here is
            // rethrown unchecked.
            if (browserConfigField != null)
                browserConfigField.set(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        if (zoomButtonsController != null) {
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
            zoomButtonsController.setVisible(false);

        }
        // Every touch is reported as consumed, whatever super.onTouchEvent returned.
        return true;
    }

}
