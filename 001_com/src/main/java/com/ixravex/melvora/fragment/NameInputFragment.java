package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ConfigTalkDescriptionActivity;
import com.ixravex.melvora.util.SessionManager;

/**
 * Talk setup step: the name the idol calls the user. The step is complete once a name is typed;
 * it is then stored as "userName".
 */
public class NameInputFragment extends Fragment implements ConfigTalkDescriptionActivity.StepCompletion {

    private EditText nameEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.name_input_fragment, container, false);
        nameEdit = view.findViewById(R.id.nameEdit);
        return view;
    }

    @Override
    public boolean isComplete() {
        String name = nameEdit == null ? "" : nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        SessionManager.getInstance(requireContext()).putString("userName", name);
        return true;
    }
}
