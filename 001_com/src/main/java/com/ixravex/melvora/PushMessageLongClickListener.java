/*
 * On a long press, the pressed view's text goes onto the system clipboard and a done toast
 * appears. The view it is set on must be a TextView, because of the cast.
 */
package com.ixravex.melvora;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** A long press on HiddenActivity's received push messages copies them to the clipboard. */
class PushMessageLongClickListener implements View.OnLongClickListener {

    private final HiddenActivity activity;

    PushMessageLongClickListener(HiddenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "notificationList" is only the clip's label, and the copied text is the view's current
        // text.
        clipboard.setPrimaryClip(ClipData.newPlainText("notificationList", ((TextView) v).getText()));
        Toast.makeText(activity.getApplicationContext(), R.string.hidden_done, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
