package com.ixravex.melvora.fragment;

/**
 * The older white-list screen's description: the current white-list description fragment.
 */
public class DescriptionFragment {

    public static WhiteListDescriptionFragment_.FragmentBuilder_ builder() {
        return WhiteListDescriptionFragment_.builder();
    }
}
