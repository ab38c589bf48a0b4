/*
 * Declares an empty subclass of BaseFragment with no members of its own.
 */
package com.ixravex.melvora.fragment;

public class InitDescriptionFragment2 extends BaseFragment {
}
