package com.ixravex.melvora.listener;

import android.support.v4.app.Fragment;

/**
 * Told by a tutorial page when the user is done with it.
 */
public interface FragmentCallback {

    void advancePage(Fragment fragment);
}
