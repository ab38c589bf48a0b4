package com.ixravex.melvora;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixravex.melvora.util.Hasher;

/**
 * HiddenActivity's password: the debug list is built only when the entry's hash is the one the
 * current debug screen (TwiceActivity) takes; otherwise the screen closes.
 */
class PasswordDialogPositiveListener implements DialogInterface.OnClickListener {

    private final HiddenActivity activity;
    private final EditText passwordEditText;

    PasswordDialogPositiveListener(HiddenActivity activity, EditText passwordEditText) {
        this.activity = activity;
        this.passwordEditText = passwordEditText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ("0b49e58ea4bfdeca29e025a73ec368b5".equals(Hasher.hash(passwordEditText.getText().toString()))) {
            activity.setContentView(R.layout.hidden_layout);
            activity.contentLayout = activity.findViewById(R.id.content);
            activity.loadDebugInfo();
        } else {
            activity.finish();
        }
    }
}
