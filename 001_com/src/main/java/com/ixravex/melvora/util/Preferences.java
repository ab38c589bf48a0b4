package com.ixravex.melvora.util;

/**
 * The older screens' settings bean. They keep a reference to it but read nothing from it
 * directly.
 */
public class Preferences {
}
