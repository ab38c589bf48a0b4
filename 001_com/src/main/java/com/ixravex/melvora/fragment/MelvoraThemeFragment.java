package com.ixravex.melvora.fragment;

/**
 * The older message-theme screen's Melvora page: the current Melvora theme fragment.
 */
public class MelvoraThemeFragment {

    public static MessageThemeMelvoraFragment_.FragmentBuilder_ builder() {
        return MessageThemeMelvoraFragment_.builder();
    }
}
