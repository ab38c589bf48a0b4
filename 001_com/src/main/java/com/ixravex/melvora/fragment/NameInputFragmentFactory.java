package com.ixravex.melvora.fragment;

/**
 * Builds the name step of the talk setup.
 */
public class NameInputFragmentFactory {

    public static NameInputFragmentFactory builder() {
        return new NameInputFragmentFactory();
    }

    public NameInputFragment build() {
        return new NameInputFragment();
    }
}
