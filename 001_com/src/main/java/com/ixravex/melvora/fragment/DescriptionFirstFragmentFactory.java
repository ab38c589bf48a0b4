package com.ixravex.melvora.fragment;

/**
 * The older ilko description's first page: the current ilko description page 0.
 */
public class DescriptionFirstFragmentFactory {

    public static LockerIlkoDescriptionFragment0_.FragmentBuilder_ builder() {
        return LockerIlkoDescriptionFragment0_.builder();
    }
}
