package com.ixravex.melvora.activity.callback;

import com.ixravex.melvora.internal.AlertDialogBuilder.DialogItem;

/**
 * The older lock-screen clock settings screen as its presenter sees it.
 */
public interface ClockSettingCallback {

    void showPositionDialog(DialogItem[] items);

    void showFormDialog(DialogItem[] items);

    void setPositionText(CharSequence position);

    void setFormText(CharSequence form);
}
