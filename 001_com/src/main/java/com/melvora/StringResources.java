package com.melvora;

/**
 * The app's string resources that this package uses.
 */
public class StringResources {

    public static final int app_name = com.ixravex.melvora.R.string.app_name;
    public static final int mqtt_keypass = com.ixravex.melvora.R.string.mqtt_keypass;
    public static final int mqtt_language = com.ixravex.melvora.R.string.mqtt_language;
}
