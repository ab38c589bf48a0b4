/*
 * Final step page of the talk setup flow: it inflates a fixed layout with no input, so the host's
 * completion check lets the user finish from here.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ConfigTalkDescriptionActivity;

/**
 * Last talk setup step: says the talk is ready. It is always complete.
 */
public class StartFragment extends Fragment implements ConfigTalkDescriptionActivity.StepCompletion {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_fragment, container, false);
    }

    @Override
    public boolean isComplete() {
        // Nothing to validate here, and nothing is saved on completion.
        return true;
    }
}
