/*
 * Long-click handler for HiddenActivity's edit fields. It reads the EditText's text and writes it
 * through IntPrefs or AppPreferences, depending on the number flag, then confirms with a toast.
 */
package com.ixravex.melvora;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.IntPrefs;

/**
 * A long press on an edit row of HiddenActivity stores the field's text under its key (as a
 * number for the number rows).
 */
class HiddenPrefEditListener implements View.OnLongClickListener {

    private final HiddenActivity activity;
    private final String key;
    private final boolean number;

    HiddenPrefEditListener(HiddenActivity activity, String key, boolean number) {
        this.activity = activity;
        this.key = key;
        this.number = number;
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener must be set on an EditText, because any other view fails this cast.
        String text = ((EditText) v).getText().toString();
        if (number) {
            try {
                IntPrefs.putInt(activity.getApplicationContext(), key, Integer.parseInt(text));
            } catch (NumberFormatException e) {
                Toast.makeText(activity.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            AppPreferences.putString(activity.getApplicationContext(), key, text);
        }
        Toast.makeText(activity.getApplicationContext(), R.string.hidden_saved, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press in both the saved and the retry case.
        return true;
    }
}
