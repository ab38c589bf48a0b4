/*
 * Adds store injection and a builder; the builder creates this subclass with the builder's
 * argument bundle.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;

import com.ixravex.melvora.util.SessionManager;

import org.androidannotations.api.builder.FragmentBuilder;

public final class UserNameFragment_ extends UserNameFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, since isComplete writes through this store.
        preferences = SessionManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, UserNameFragment> {

        @Override
        public UserNameFragment build() {
            UserNameFragment_ fragment_ = new UserNameFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
