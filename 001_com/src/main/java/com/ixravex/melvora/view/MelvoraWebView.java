/*
 * WebView that enables pinch zoom while hiding the on-screen zoom buttons, and clears a static
 * callback field when destroyed. A static initializer looks that field up by reflection once per
 * class load. setupZoom, run by every constructor, picks the zoom approach by API level. On older
 * releases onTouchEvent hides the reflected zoom controller after each touch.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MelvoraWebView extends WebView {

    // BrowserFrame's static config callback, cleared on destroy
    static private Field configCallbackField;
    static {
        // If the class or field is absent, the exception is swallowed and configCallbackField
        // stays null, which destroy checks.
        try {
            Class<?> browserFrame = Class.forName("android.webkit.BrowserFrame");
            configCallbackField = browserFrame.getDeclaredField("sConfigCallback");
            configCallbackField.setAccessible(true);
        } catch (Exception e) {}
    }

    private ZoomButtonsController zoomButtonsController;

    public MelvoraWebView(Context context) {
        super(context);
        setupZoom();
    }

    public MelvoraWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupZoom();
    }

    public MelvoraWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupZoom();
    }

    protected void setupZoom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setBuiltInZoomControls(true);
            getSettings().setDisplayZoomControls(false);

            // One specific manufacturer value switches this view to software rendering.
            if (Build.MANUFACTURER.equals("Genymotion")) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
        } else {
            try {
                // Older versions expose the zoom controller only through reflection
                Method getZoomButtonsController = WebView.class.getMethod("getZoomButtonsController");
                zoomButtonsController = (ZoomButtonsController) getZoomButtonsController.invoke(this);
            } catch (Exception e) {}
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        try {
            // The static field is set to null after the WebView is torn down; a reflective failure
            // here is rethrown as an unchecked exception.
            if (configCallbackField != null)
                configCallbackField.set(null, null);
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
        // Returns true whatever the superclass returned, so every touch is treated as consumed.
        return true;
    }

}
