/*
 * Binds one CheckBox to the boolean flag "notibarOn" in FlagPrefs. The value is read when the view
 * is created and written back on every change.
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
 * Notification bar page of the older settings: whether the app shortcuts show in the
 * notification bar (preference "notibarOn").
 */
public class ConfigNotificationFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CheckBox view = (CheckBox) inflater.inflate(R.layout.config_notification_fragment2, container, false);
        // The box is checked before the listener is attached, so setting the stored value does not
        // write it straight back.
        view.setChecked(FlagPrefs.get(getActivity(), "notibarOn"));
        view.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is saved immediately; there is no separate save step when the page closes.
        FlagPrefs.put(getActivity(), "notibarOn", isChecked);
    }
}
