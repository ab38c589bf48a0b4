/*
 * Base bottom-sheet dialog fragment that implements BaseView by passing each UI request on to the
 * host activity. Finishing and setting results work with any FragmentActivity host, but toolbar
 * and action-item calls only reach a host that is a BaseActivity. All of these calls do nothing
 * while the fragment is detached. Permission results are reduced to a single granted or denied
 * callback for subclasses to override. Toasts reuse one Toast built on the injected application
 * context, and hideKeyboard uses the injected InputMethodManager; both fields are filled in by
 * BaseBottomSheetDialogFragment_ before this class's onCreate runs.
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements BaseView {
    /**
     * One Toast per fragment, created on first use; later calls replace its text and show it again
     * rather than stacking new toasts.
     */
    private Toast toast;

    /**
     * Application object, used as the toast context instead of the activity.
     */
    @App
    BaseApp app;
    @SystemService
    InputMethodManager inputMethodManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reports denied if any single permission was refused, or if the arrays are empty (an
        // interrupted request). Both callbacks receive the original request code.
        if (permissions.length == 0 || grantResults.length == 0) {
            onRequestPermissionDenied(requestCode);
            return;
        }
        // Walks grantResults by the length of permissions, so the two arrays are expected to be
        // the same size. Example: results of [GRANTED, DENIED] stop at index 1 and report denied.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onRequestPermissionDenied(requestCode);
                return;
            }
        }

        onRequestPermissionGranted(requestCode);
    }

    /**
     * Default does nothing; subclasses override it. It is called at most once per result, with the
     * code that was passed when permissions were requested.
     */
    protected void onRequestPermissionGranted(int requestCode) {

    }

    protected void onRequestPermissionDenied(int requestCode) {

    }

    /**
     * The host activity, or null when the fragment is not attached. The fragments here ask for it
     * under this name.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public boolean isFinishing() {
        // A detached fragment also counts as finishing, so callers can skip UI work in both cases.
        return getLifecycleActivity() == null || getLifecycleActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the fragment's root view to RecycleUtil once the superclass teardown has run.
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
    public void toast(CharSequence message) {
        if (toast == null) {
            // Built on the application context, so no activity is needed to show it.
            toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    @Override
    public void toast(@StringRes int resId) {
        // Resolves the string here, then goes through toast(CharSequence) so the single reused
        // toast is kept.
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
        // Does nothing when detached, as do the other host-forwarding methods below.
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
        // A null data Intent sets only the result code.
        finishWithResult(result, null);
    }

    @Override
    public void finishWithResult(int result, Intent data) {
        ofNullable(getLifecycleActivity())
                .ifPresent(activity -> {
                    // The result is set before finish so that it is delivered with the closing
                    // activity.
                    activity.setResult(result, data);
                    activity.finish();
                });
    }

    @Override
    public void setToolbarTitle(CharSequence text) {
        // select keeps the host only if it is a BaseActivity; any other host, or none, turns the
        // call into a no-op.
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
        // The chain stops at the first null: with no activity, no window or no focused view there
        // is no token, and nothing is hidden.
        ofNullable(getLifecycleActivity())
                .map(Activity::getWindow)
                .map(Window::getCurrentFocus)
                .map(View::getWindowToken)
                .ifPresent(windowToken -> {
                    // Flags 0: no extra hide options.
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                });
    }
}
