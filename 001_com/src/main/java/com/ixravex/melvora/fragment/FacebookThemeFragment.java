package com.ixravex.melvora.fragment;

/**
 * The older message-theme screen's Facebook page: the current Facebook theme fragment.
 */
public class FacebookThemeFragment {

    public static MessageThemeFacebookFragment_.FragmentBuilder_ builder() {
        return MessageThemeFacebookFragment_.builder();
    }
}
