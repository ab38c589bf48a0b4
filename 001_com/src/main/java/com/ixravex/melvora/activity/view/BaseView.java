/*
 * Common contract for presenter-driven screens: toolbar setup, setting results and finishing,
 * toasts, starting other activities, hiding the keyboard and managing extra action views.
 */
package com.ixravex.melvora.activity.view;

import android.content.Intent;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.view.View;

public interface BaseView {
    void setToolbarTitle(@StringRes int titleRes);
    void setToolbarTitle(CharSequence title);
    void setToolbarIcon(@DrawableRes int iconRes);
    void setToolbarTitleColor(@ColorInt int colorRes);
    void setResult(int resultCode);
    void finish();
    void finishWithResult(int resultCode);
    void finishWithResult(int resultCode, Intent data);
    void toast(@StringRes int messageRes);
    void toast(CharSequence message);
    void startActivity(Intent intent);
    void startActivityForResult(Intent intent, int requestCode);
    void hideKeyboard();
    void addActionItem(View view);
    void removeActionItem(View view);
    void clearActionItem();
}
