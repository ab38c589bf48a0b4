package com.ixravex.melvora.interfaces;

/**
 * Set on BasicActionBarLayout; told when its bar has slid fully open.
 */
public interface OnMenuListener {
    void onMenuSelected(int id);
}
