package com.melvora;

/**
 * The app's string resources that this package uses.
 */
public class StringResources {

    public static final int app_name = com.ixravex.melvora.R.string.app_name;
}
