package com.ixravex.melvora.fragment;

/**
 * The older ilko description's second page: the current ilko description page 1.
 */
public class DescriptionSecondFragmentFactory {

    public static LockerIlkoDescriptionFragment1_.FragmentBuilder_ builder() {
        return LockerIlkoDescriptionFragment1_.builder();
    }
}
