/*
 * Supplies the final page of a step-by-step description flow: it inflates a fixed layout and
 * reports itself finished to the host activity's step check, so this page never blocks moving on.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ConfigLockScreenDescriptionActivity;

/**
 * Last step of the older lock-screen description: what the lock screen does. Always complete.
 */
public class LockScreenDescriptionFragment extends Fragment implements ConfigLockScreenDescriptionActivity.StepValidator {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lockscreen_description_fragment, container, false);
    }

    @Override
    public boolean isComplete() {
        // This page has no input, so the step check passes with nothing to read or save.
        return true;
    }
}
