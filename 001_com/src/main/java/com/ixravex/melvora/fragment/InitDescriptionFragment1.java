/*
 * Declares an empty fragment that adds nothing to what BaseFragment provides.
 */
package com.ixravex.melvora.fragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class InitDescriptionFragment1 extends BaseFragment {
}
