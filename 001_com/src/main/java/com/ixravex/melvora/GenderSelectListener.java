package com.ixravex.melvora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Keeps who speaks the user's own messages ("customMessageGender": F for the first item, M for the
 * second) and stops asking again.
 */
public class GenderSelectListener implements DialogInterface.OnClickListener {
    private final CustomMessageActivity activity;
    private final SharedPreferences preferences;

    public GenderSelectListener(CustomMessageActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.edit()
                .putString("customMessageGender", which == 0 ? "F" : "M")
                .putBoolean("customMessageGenderDialog", false)
                .apply();
        dialog.dismiss();
    }
}
