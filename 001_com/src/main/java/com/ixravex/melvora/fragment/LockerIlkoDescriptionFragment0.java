/*
 * Adds no members, so all of its behaviour comes from BaseFragment.
 */
package com.ixravex.melvora.fragment;

public class LockerIlkoDescriptionFragment0 extends BaseFragment {
}
