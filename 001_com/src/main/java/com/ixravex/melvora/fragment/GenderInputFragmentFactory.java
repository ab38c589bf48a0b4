package com.ixravex.melvora.fragment;

/**
 * Builds the gender step of the talk setup.
 */
public class GenderInputFragmentFactory {

    public static GenderInputFragmentFactory builder() {
        return new GenderInputFragmentFactory();
    }

    public GenderInputFragment build() {
        return new GenderInputFragment();
    }
}
