package com.ixravex.melvora.listener;

import android.support.v4.app.Fragment;

/**
 * Told when a fragment has finished its work.
 */
public interface FragmentListener {

    void onFragmentFinished(Fragment originFragment);
}
