/*
 * Adds only a static builder, which creates this subclass, attaches the builder's argument bundle
 * and returns it typed as the base fragment.
 */
package com.ixravex.melvora.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public final class LockScreenDescriptionFragment_ extends LockScreenDescriptionFragment {

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LockScreenDescriptionFragment> {

        @Override
        public LockScreenDescriptionFragment build() {
            LockScreenDescriptionFragment_ fragment_ = new LockScreenDescriptionFragment_();
            // Arguments are set before the fragment is attached, so the framework keeps them when
            // it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
