package com.ixravex.melvora.fragment;

/**
 * Page 3 of the older description screen: the current description page 2.
 */
public class DescriptionFragment3 {

    public static InitDescriptionFragment2_.FragmentBuilder_ builder() {
        return InitDescriptionFragment2_.builder();
    }
}
