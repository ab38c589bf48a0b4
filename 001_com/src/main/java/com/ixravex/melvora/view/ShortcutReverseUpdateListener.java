package com.ixravex.melvora.view;

/**
 * Fades LockScreenLayout2's app shortcuts out (the fade-in's update, run backwards).
 */
class ShortcutReverseUpdateListener extends ShortcutUpdateListener {

    ShortcutReverseUpdateListener(LockScreenLayout2 layout) {
        super(layout);
    }
}
