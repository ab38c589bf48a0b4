package com.ixravex.melvora.view;

/**
 * Told by the older lock view (LockScreenView) which of its entries was picked: 0 to 3 its
 * buttons, 10 and up its apps.
 */
public interface FinishListener {
    void onMenuSelected(int id);
}
