package com.ixravex.melvora.fragment;

/**
 * Page 1 of the older description screen: the current description page 0.
 */
public class DescriptionFragment1 {

    public static InitDescriptionFragment0_.FragmentBuilder_ builder() {
        return InitDescriptionFragment0_.builder();
    }
}
