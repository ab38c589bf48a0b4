package com.ixravex.melvora.listener;

/**
 * Told by KeyboardListenerLayout when the soft keyboard appears or goes away.
 */
public interface OnKeyboardListener {
    void onKeyboardShown();

    void onKeyboardHidden();
}
