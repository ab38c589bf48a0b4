package com.ixravex.melvora.fragment;

/**
 * Page 5 of the older description screen: the current description page 4.
 */
public class DescriptionFragment5 {

    public static InitDescriptionFragment4_.FragmentBuilder_ builder() {
        return InitDescriptionFragment4_.builder();
    }
}
