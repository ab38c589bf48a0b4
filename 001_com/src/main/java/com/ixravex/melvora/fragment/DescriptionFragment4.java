package com.ixravex.melvora.fragment;

/**
 * Page 4 of the older description screen: the current description page 3.
 */
public class DescriptionFragment4 {

    public static InitDescriptionFragment3_.FragmentBuilder_ builder() {
        return InitDescriptionFragment3_.builder();
    }
}
