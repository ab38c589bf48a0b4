package com.ixravex.melvora.fragment;

/**
 * Page 2 of the older description screen: the current description page 1.
 */
public class DescriptionFragment2 {

    public static InitDescriptionFragment1_.FragmentBuilder_ builder() {
        return InitDescriptionFragment1_.builder();
    }
}
