package com.melvora;

/**
 * The app's colour resources that this package uses.
 */
public class ColorResources {

    public static final int main_color2 = com.ixravex.melvora.R.color.main_color2;
}
