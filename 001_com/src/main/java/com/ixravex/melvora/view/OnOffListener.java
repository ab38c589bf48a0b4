package com.ixravex.melvora.view;

/**
 * Told by BasicOnOffView when its switch is turned on or off.
 */
public interface OnOffListener {
    void onToggle(boolean on);
}
