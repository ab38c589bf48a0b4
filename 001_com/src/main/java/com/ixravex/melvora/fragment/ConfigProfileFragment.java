package com.ixravex.melvora.fragment;

import android.support.v4.app.Fragment;

/**
 * Settings area under the older profile screen; it has no settings of its own yet.
 */
public class ConfigProfileFragment extends Fragment {
}
