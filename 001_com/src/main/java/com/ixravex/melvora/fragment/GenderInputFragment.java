package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ConfigTalkDescriptionActivity;
import com.ixravex.melvora.util.SessionManager;

/**
 * Talk setup step: the user's gender, stored as "customMessageGender" ("f" or "m", as the profile
 * screen stores it). The step is complete once one is picked.
 */
public class GenderInputFragment extends Fragment implements ConfigTalkDescriptionActivity.StepCompletion {

    private RadioGroup genderGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gender_input_fragment, container, false);
        genderGroup = view.findViewById(R.id.genderGroup);
        return view;
    }

    @Override
    public boolean isComplete() {
        int checked = genderGroup == null ? View.NO_ID : genderGroup.getCheckedRadioButtonId();
        if (checked == View.NO_ID) {
            return false;
        }
        SessionManager.getInstance(requireContext()).putString("customMessageGender", checked == R.id.female ? "f" : "m");
        return true;
    }
}
