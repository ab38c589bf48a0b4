/*
 * Declares what the lock-screen message settings presenter drives: the call name and message text,
 * the header texts, the language and call name dialogs, and screen navigation.
 */
package com.ixravex.melvora.activity.contract;

import android.content.Intent;

import com.ixravex.melvora.internal.AlertDialogBuilder.DialogItem;

/**
 * The older lock-screen message settings screen as its presenter sees it.
 */
public interface ConfigLockScreenMessageView {

    void setCallName(String text);

    void setMessage(String text);

    void setTitleText(CharSequence text);

    void setSubtitleText(CharSequence text);

    void setDescriptionText(CharSequence text);

    /**
     * Shows the language choices; the presenter's onLanguageSelected receives the index chosen.
     */
    void showLanguageDialog(DialogItem[] items);

    /**
     * Opens with the current call name so the user edits it rather than typing it from scratch.
     */
    void showCallNameDialog(CharSequence callName);

    void startActivity(Intent intent);

    void finish();
}
