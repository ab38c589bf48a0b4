/*
 * Base screen for the app's activities. It supplies the toolbar, toast, keyboard and result
 * helpers that BaseView declares, and it guards lifecycle and navigation calls. The annotated
 * fields are filled in by the AndroidAnnotations classes generated for subclasses. Every toolbar
 * helper does nothing when its view is missing from the layout. Keyboard visibility is tracked by
 * a layout listener that is attached only between onStart and onStop, and only after
 * setDetectKeyboard(true); it reports changes through onKeyboardShown and onKeyboardHidden.
 * Permission results, memory pressure and failed launches become overridable hooks, cache trims or
 * a toast.
 */
package com.ixravex.melvora.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.RecycleUtil;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

public class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * afterExtras starts this intent when it is non-null. When it is left null, nothing is
     * forwarded.
     */
    Intent moveTo;
    // The older screens read their "moveTo" extra into this one and start it themselves.
    Intent moveToIntent;

    @App
    BaseApp app;
    @SystemService
    InputMethodManager inputMethodManager;

    @ViewById
    TextView toolbarTitle;
    @ViewById
    SimpleDraweeView toolbarIcon;
    @ViewById
    LinearLayout actionLayout;
    // Bound by the older screens' generated classes; the current layouts do not need it.
    LinearLayout toolbarBg;
    // Read by the older talk screen, which checks them for null; its generated class binds neither.
    ViewGroup listBackground;
    View toolbarButton;

    private Toast toast;

    /**
     * Read only in onStart and onStop. Keep it unchanged while the screen is started, so the
     * listener added in onStart is the same one removed in onStop.
     */
    private boolean isDetectKeyboard = false;
    // Treats the keyboard as shown when it covers more than 15% of the window height
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Reused on every layout pass, so no new rectangle is allocated each time.
        Rect rect = new Rect();
        // Holds the last reported state, so each hook fires once per change and not on every
        // layout pass.
        boolean isKeyboardShown = false;

        @Override
        public void onGlobalLayout() {
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = getWindow().getDecorView().getHeight();
            // The bottom of the visible frame is where the keyboard begins. With a 2000 px decor
            // view and a visible bottom of 1400, the gap is 600, which is above the 300 px cutoff,
            // so the keyboard counts as shown.
            int keypadHeight = screenHeight - rect.bottom;
            if (keypadHeight > screenHeight * 0.15) {
                if (!isKeyboardShown) {
                    isKeyboardShown = true;
                    onKeyboardShown();
                }
            } else {
                if (isKeyboardShown) {
                    isKeyboardShown = false;
                    onKeyboardHidden();
                }
            }
        }
    };

    /**
     * Empty hooks that run on the main thread when detection is on; subclasses override them.
     */
    protected void onKeyboardShown() {

    }

    protected void onKeyboardHidden() {

    }


    /**
     * Starts the forwarded screen without finishing this one, so this screen stays beneath it.
     */
    void afterExtras() {
        if (moveTo != null) {
            startActivity(moveTo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated screen (after rotation, or after it was destroyed behind the forwarded
        // screen) already started moveToIntent, so it must not start it again.
        if (savedInstanceState != null) {
            moveToIntent = null;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Granted only when there are entries and every entry is granted. The first refusal reports
        // the whole request as denied and stops.
        if (permissions.length == 0 || grantResults.length == 0) {
            onRequestPermissionDenied(requestCode);

            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onRequestPermissionDenied(requestCode);

                return;
            }
        }

        onRequestPermissionGranted(requestCode);
    }

    /**
     * 메서드 호출 시점은 {@link #onStart()} 이전 (예: onCreate)
     */
    public void setDetectKeyboard(boolean isDetect) {
        isDetectKeyboard = isDetect;
    }

    /**
     * Reached from onRequestPermissionsResult with the original request code. Both do nothing
     * unless overridden.
     */
    protected void onRequestPermissionGranted(int requestCode) {
    }

    protected void onRequestPermissionDenied(int requestCode) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching only while started keeps layout passes of a stopped screen from firing the
        // hooks.
        if (isDetectKeyboard) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isDetectKeyboard) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, so work a subclass does before calling super, such as
        // releasing a presenter or a WebView, still sees intact views.
        RecycleUtil.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Low memory empties both image libraries' in-memory caches completely.
        Glide.get(getApplicationContext()).clearMemory();
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Glide receives the platform level and trims in proportion to it. Each trimmable from the
        // app is trimmed with one fixed type whatever the level, and a null list trims nothing.
        Glide.get(getApplicationContext()).trimMemory(level);
        Stream.ofNullable(app.getTrimmableList())
                .forEach(trimmable -> trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground));
    }

    @Click
    void toolbarIcon() {
        // Tapping the toolbar icon behaves like the back key.
        onBackPressed();
    }

    @Override
    public void toast(CharSequence text) {
        // One Toast, built on the application context, is reused. A new message replaces the text
        // of the one on screen instead of queueing another. Nothing is shown while finishing or
        // for null or empty text.
        if (!isFinishing() && !TextUtils.isEmpty(text)) {
            if (toast == null) {
                toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }

            toast.show();
        }
    }

    @Override
    public void toast(@StringRes int res) {
        toast(getString(res));
    }

    @Override
    public void startActivity(Intent intent) {
        // If no app can handle the intent, the error is logged and a toast is shown, so the screen
        // does not crash.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.print(e);

            toast(getString(R.string.no_available_apps));
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.print(e);

            toast(getString(R.string.no_available_apps));
        }
    }

    @Override
    public void finish() {
        // Repeated calls return early, so super.finish runs only once.
        if (isFinishing()) {
            return;
        }

        super.finish();
    }

    @Override
    public void finishWithResult(int result) {
        // The result is set before finish so that it is delivered to the caller.
        setResult(result);
        finish();
    }

    @Override
    public void finishWithResult(int result, Intent data) {
        setResult(result, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Any exception from the default back handling is logged and swallowed, and the screen
        // stays open.
        try {
            super.onBackPressed();
        } catch (Exception ignored) {
            LogUtil.print(ignored);
        }
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        // Layouts without a title view leave this null, so the call does nothing.
        if (toolbarTitle == null) {
            return;
        }

        toolbarTitle.setText(title);
    }

    @Override
    public void setToolbarTitle(@StringRes int title) {
        setToolbarTitle(getString(title));
    }

    @Override
    public void setToolbarTitleColor(@ColorInt int color) {
        if (toolbarTitle == null) {
            return;
        }

        toolbarTitle.setTextColor(color);
    }

    @Override
    public void setToolbarIcon(@DrawableRes int icon) {
        if (toolbarIcon == null) {
            return;
        }

        toolbarIcon.setActualImageResource(icon);
    }

    @Override
    public void addActionItem(View view) {
        if (isFinishing()) {
            return;
        }

        // Screens whose layout has no action area skip the call. The finishing check above keeps
        // the views of a closing screen untouched.
        if (actionLayout == null) {
            return;
        }

        // Adding a view that already has a parent throws, so failures are printed and ignored.
        try {
            actionLayout.addView(view);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void removeActionItem(View view) {
        if (isFinishing()) {
            return;
        }

        if (actionLayout == null) {
            return;
        }

        try {
            actionLayout.removeView(view);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void clearActionItem() {
        if (isFinishing()) {
            return;
        }

        if (actionLayout == null) {
            return;
        }

        actionLayout.removeAllViews();
    }

    @Override
    public void hideKeyboard() {
        if (isFinishing()) {
            return;
        }

        // Each step may be absent: with no window, no focused view or no window token, nothing is
        // hidden. Flag 0 hides the keyboard however it was opened.
        Optional.ofNullable(getWindow())
                .map(Window::getCurrentFocus)
                .map(View::getWindowToken)
                .ifPresent(token -> inputMethodManager.hideSoftInputFromWindow(token, 0));
    }

    /**
     * The older screens show or hide the toolbar's back icon through this.
     */
    public void setBackButtonEnabled(boolean enabled) {
        if (toolbarIcon == null) {
            return;
        }

        // GONE removes the icon from the layout as well as from view.
        toolbarIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The older talk screen sets the toolbar icon through this, after fitting its padding.
     */
    public void updateToolbarPadding(@DrawableRes int resId) {
        setToolbarIcon(resId);
    }

    /**
     * The older screens' generated classes call this when the logout broadcast arrives.
     */
    public void onLogout() {
        // Only this screen is finished.
        finish();
    }

    /**
     * The older screens show their server and retry messages through this.
     */
    public void showMessage(CharSequence message) {
        toast(message);
    }

}
