package com.ixravex.melvora.fragment;

/**
 * The older lock-screen settings' ilko tab: the current ilko settings fragment.
 */
public class IlkoConfigFragmentFactory {

    public static LockerConfigIlkoFragment_.FragmentBuilder_ builder() {
        return LockerConfigIlkoFragment_.builder();
    }
}
