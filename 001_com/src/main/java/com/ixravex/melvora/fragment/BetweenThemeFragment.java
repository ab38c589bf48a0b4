package com.ixravex.melvora.fragment;

/**
 * The older message-theme screen's Between page: the current Between theme fragment.
 */
public class BetweenThemeFragment {

    public static MessageThemeBetweenFragment_.FragmentBuilder_ builder() {
        return MessageThemeBetweenFragment_.builder();
    }
}
