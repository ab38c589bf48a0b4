/*
 * Shows a title built from the stored user name, plus a radio group, and answers the host's step
 * check. The step passes only once a choice is made, and passing writes that choice to the
 * preference store.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ConfigLockScreenDescriptionActivity;
import com.ixravex.melvora.util.PreferenceStore;

/**
 * Second step of the older lock-screen description: the voice of the messages, saved as
 * "customMessageGender" ("f" or "m").
 */
public class MessageGenderFragment extends Fragment implements ConfigLockScreenDescriptionActivity.StepValidator {

    RadioGroup genderGroup;

    /**
     * This is not set here; the subclass assigns it in onCreate, before the view is made.
     */
    PreferenceStore preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_gender_fragment, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.lockscreen_description_fragment_1_title, preferences.getString("userName")));
        genderGroup = view.findViewById(R.id.genderGroup);
        return view;
    }

    @Override
    public boolean isComplete() {
        // genderGroup exists only after onCreateView, so the check must not run before the view is
        // made.
        int checked = genderGroup.getCheckedRadioButtonId();
        if (checked == View.NO_ID) {
            return false;
        }
        // Any checked button other than the female one is saved as "m".
        preferences.putString("customMessageGender", checked == R.id.female ? "f" : "m");
        return true;
    }
}
