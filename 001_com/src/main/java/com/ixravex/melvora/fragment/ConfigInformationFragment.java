/*
 * Inflates a single TextView and fills it with the app_version string, formatted with this
 * package's versionName.
 */
package com.ixravex.melvora.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;

/**
 * Information page of the older settings: the app's version.
 */
public class ConfigInformationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.config_information_fragment2, container, false);
        String version;
        try {
            // Looks up this app's own package with no extra flags, only to read versionName.
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, an empty version is used so the text still shows, just without
            // a number.
            version = "";
        }
        view.setText(getString(R.string.app_version, version));
        return view;
    }
}
