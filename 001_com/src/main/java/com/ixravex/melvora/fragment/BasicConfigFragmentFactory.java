package com.ixravex.melvora.fragment;

/**
 * The older lock-screen settings' basic tab: the current basic settings fragment.
 */
public class BasicConfigFragmentFactory {

    public static LockerConfigBasicFragment_.FragmentBuilder_ builder() {
        return LockerConfigBasicFragment_.builder();
    }
}
