/*
 * Binds one checkbox to a boolean flag. newInstance puts the flag key and a label resource into
 * the arguments. The view reads both to set its text and current state, and every toggle writes
 * the new state back under the same key.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.FlagPrefs;

/**
 * A settings page of the older version with one on/off switch for a flag preference.
 */
public class SettingFlagFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * The view reads "key" and "text" straight from the arguments, so instances must come from
     * here.
     */
    public static SettingFlagFragment newInstance(String key, int textResId) {
        SettingFlagFragment fragment = new SettingFlagFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putInt("text", textResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CheckBox view = (CheckBox) inflater.inflate(R.layout.config_notification_fragment2, container, false);
        view.setText(getArguments().getInt("text"));
        // The stored state is set before the listener is attached, so showing it does not write it
        // back.
        view.setChecked(FlagPrefs.get(getActivity(), getArguments().getString("key")));
        view.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FlagPrefs.put(getActivity(), getArguments().getString("key"), isChecked);
    }
}
