/*
 * Collects the user's name for the lock screen description flow. The host's step check passes only
 * for a non-blank name, and passing stores the trimmed name.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ConfigLockScreenDescriptionActivity;
import com.ixravex.melvora.util.PreferenceStore;

/**
 * First step of the older lock-screen description: the name the idol calls the user, saved as
 * "userName".
 */
public class UserNameFragment extends Fragment implements ConfigLockScreenDescriptionActivity.StepValidator {

    EditText nameEdit;

    /**
     * Injected by the subclass in onCreate, before any check runs.
     */
    PreferenceStore preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_name_fragment, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.lockscreen_description_fragment_0_title, ""));
        nameEdit = view.findViewById(R.id.nameEdit);
        return view;
    }

    @Override
    public boolean isComplete() {
        // Trimming first makes a blank entry such as "  " count as empty and drops leading and
        // trailing spaces.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The gender step builds its title from this same key.
        preferences.putString("userName", name);
        return true;
    }
}
