package com.ixravex.melvora.fragment;

/**
 * Builds the last step of the talk setup.
 */
public class StartFragmentFactory {

    public static StartFragmentFactory builder() {
        return new StartFragmentFactory();
    }

    public StartFragment build() {
        return new StartFragment();
    }
}
