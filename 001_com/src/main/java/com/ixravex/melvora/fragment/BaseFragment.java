/*
 * Base fragment that implements BaseView by passing each UI request on to the host activity, doing
 * nothing while detached, and that can report when the soft keyboard appears or disappears.
 * Keyboard detection is opt-in. With setDetectKeyboard(true) set before onStart, onStart adds a
 * layout listener to the window's decor view and onStop removes it. The listener calls
 * onKeyboardShown or onKeyboardHidden each time the state changes. Permission results are reduced
 * to one granted or denied callback, toasts reuse one Toast on the application context, and
 * toolbar and action-item calls reach the host only if it is a BaseActivity.
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.BaseActivity;
import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.util.RecycleUtil;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;

import static com.annimon.stream.Optional.ofNullable;

@EFragment
public class BaseFragment extends Fragment implements BaseView {
    private Toast toast;
    /**
     * Read in both onStart and onStop. The listener is removed only if the flag is still true at
     * onStop, so it needs to keep one value across each start-stop pair.
     */
    private boolean isDetectKeyboard = false;

    @App
    BaseApp app;
    @SystemService
    InputMethodManager inputMethodManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any single refusal reports denied, and so do empty arrays (an interrupted request).
        if (permissions.length == 0 || grantResults.length == 0) {
            onRequestPermissionDenied(requestCode);
            return;
        }
        // Example: results of [GRANTED, DENIED] stop at index 1 and report denied; [GRANTED,
        // GRANTED] reaches the granted callback.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onRequestPermissionDenied(requestCode);
                return;
            }
        }

        onRequestPermissionGranted(requestCode);
    }

    protected void onRequestPermissionGranted(int requestCode) {

    }

    protected void onRequestPermissionDenied(int requestCode) {

    }

    /**
     * Takes effect at the next onStart; setting it while the fragment is started adds no listener
     * until then.
     */
    public void setDetectKeyboard(boolean detectKeyboard) {
        isDetectKeyboard = detectKeyboard;
    }

    /**
     * Called from the layout listener on the main thread, once for each change from hidden to
     * shown; the default does nothing.
     */
    protected void onKeyboardShown() {

    }

    protected void onKeyboardHidden() {

    }

    /**
     * One listener instance per fragment, so the same object is added and removed, and its shown
     * or hidden state carries over across stop and start.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Reused on every layout pass; getWindowVisibleDisplayFrame overwrites it each time.
        private Rect rect = new Rect();
        private boolean isKeyboardShown = false;

        @Override
        public void onGlobalLayout() {
            ofNullable(getLifecycleActivity())
                    .map(Activity::getWindow)
                    .ifPresent(window -> {
                        window.getDecorView().getWindowVisibleDisplayFrame(rect);
                        int decorHeight = window.getDecorView().getHeight();
                        // Height of the decor view that lies below the visible frame, which grows
                        // when the keyboard opens. Example: a 2000 px decor view with a visible
                        // bottom of 1100 gives 900, which is above 300 (0.15 × 2000), so the
                        // keyboard counts as shown. A visible bottom of 1900 gives 100, so it
                        // counts as hidden. The callbacks fire only when this state flips, not on
                        // every pass.
                        int heightDiff = decorHeight - rect.bottom;
                        double REAL_KEYBOARD_HEIGHT_RATIO = this.REAL_KEYBOARD_HEIGHT_RATIO;
                        double realHeightDiff = heightDiff;
                        double windowHeight = decorHeight;

                        // The keyboard counts as shown once it hides more than this share of the window
                        if (realHeightDiff > (REAL_KEYBOARD_HEIGHT_RATIO * windowHeight)) {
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
                    });
        }

        private final double REAL_KEYBOARD_HEIGHT_RATIO = 0.15;
    };

    /**
     * The host activity, or null when the fragment is not attached. The fragments here ask for it
     * under this name.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public boolean isFinishing() {
        // A detached fragment counts as finishing.
        return getLifecycleActivity() == null || getLifecycleActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the root view to RecycleUtil after the superclass teardown.
        RecycleUtil.recursiveRecycle(getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onStart() {
        super.onStart();
        if (isDetectKeyboard) {
            // Adds the listener to the tree observer of the activity's decor view; nothing happens
            // if there is no activity or window yet.
            ofNullable(getLifecycleActivity())
                    .map(Activity::getWindow)
                    .map(Window::getDecorView)
                    .map(View::getViewTreeObserver)
                    .ifPresent(viewTreeObserver -> {
                        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
                    });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isDetectKeyboard) {
            ofNullable(getLifecycleActivity())
                    .map(Activity::getWindow)
                    .map(Window::getDecorView)
                    .map(View::getViewTreeObserver)
                    .ifPresent(viewTreeObserver -> {
                        // Removes the same listener instance that onStart added.
                        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    });
        }

    }

    @Override
    public void toast(CharSequence message) {
        if (toast == null) {
            // Application context; the one toast is reused, with its text replaced on later calls.
            toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    @Override
    public void toast(@StringRes int resId) {
        toast(getString(resId));
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app can handle the intent, so a message is shown instead of the exception
            // reaching the caller.
            toast(getString(R.string.no_available_apps));
        }
    }

    @Override
    public void finish() {
        ofNullable(getLifecycleActivity())
                .ifPresent(Activity::finish);
    }

    @Override
    public void setResult(int result) {
        ofNullable(getLifecycleActivity())
                .ifPresent(activity -> activity.setResult(result));
    }

    @Override
    public void finishWithResult(int result) {
        finishWithResult(result, null);
    }

    @Override
    public void finishWithResult(int result, Intent data) {
        // The result is set before finish so it is delivered; the null data from the one-argument
        // form sets only the code.
        ofNullable(getLifecycleActivity())
                .ifPresent(activity -> {
                    activity.setResult(result, data);
                    activity.finish();
                });
    }

    @Override
    public void setToolbarTitle(CharSequence text) {
        // Only a BaseActivity host receives toolbar calls; any other host, or none, ignores them.
        ofNullable(getLifecycleActivity())
                .select(BaseActivity.class)
                .ifPresent(baseActivity -> baseActivity.setToolbarTitle(text));
    }

    @Override
    public void setToolbarTitle(@StringRes int resId) {
        setToolbarTitle(getString(resId));
    }

    @Override
    public void setToolbarTitleColor(@ColorInt int color) {
        ofNullable(getLifecycleActivity())
                .select(BaseActivity.class)
                .ifPresent(baseActivity -> baseActivity.setToolbarTitleColor(color));
    }

    @Override
    public void setToolbarIcon(@DrawableRes int resId) {
        ofNullable(getLifecycleActivity())
                .select(BaseActivity.class)
                .ifPresent(baseActivity -> baseActivity.setToolbarIcon(resId));
    }

    @Override
    public void addActionItem(View view) {
        ofNullable(getLifecycleActivity())
                .select(BaseActivity.class)
                .ifPresent(baseActivity -> baseActivity.addActionItem(view));
    }

    @Override
    public void removeActionItem(View view) {
        ofNullable(getLifecycleActivity())
                .select(BaseActivity.class)
                .ifPresent(baseActivity -> baseActivity.removeActionItem(view));
    }

    @Override
    public void clearActionItem() {
        ofNullable(getLifecycleActivity())
                .select(BaseActivity.class)
                .ifPresent(BaseActivity::clearActionItem);
    }

    @Override
    public void hideKeyboard() {
        // The chain ends without hiding anything if there is no activity, window or focused view.
        ofNullable(getLifecycleActivity())
                .map(Activity::getWindow)
                .map(Window::getCurrentFocus)
                .map(View::getWindowToken)
                .ifPresent(windowToken -> {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                });
    }
}
