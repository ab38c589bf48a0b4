package com.ixravex.melvora.callback;

import android.support.v4.app.Fragment;

/**
 * Told by a fragment when its work is done.
 */
public interface FragmentCallback {

    void onFragmentDone(Fragment fragment);
}
