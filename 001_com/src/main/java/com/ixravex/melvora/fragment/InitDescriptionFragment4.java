/*
 * Empty BaseFragment subclass; InitDescriptionFragment4_ supplies its layout and behavior.
 */
package com.ixravex.melvora.fragment;

public class InitDescriptionFragment4 extends BaseFragment {

}
