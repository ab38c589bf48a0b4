package com.ixravex.melvora.fragment;

/**
 * The older lock-screen settings' others tab: the current etc settings fragment.
 */
public class OthersConfigFragmentFactory {

    public static LockerConfigEtcFragment_.FragmentBuilder_ builder() {
        return LockerConfigEtcFragment_.builder();
    }
}
