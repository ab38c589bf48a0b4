package com.ixravex.melvora.fragment;

/**
 * The older message-theme screen's Line page: the current Line theme fragment.
 */
public class LineThemeFragment {

    public static MessageThemeLineFragment_.FragmentBuilder_ builder() {
        return MessageThemeLineFragment_.builder();
    }
}
